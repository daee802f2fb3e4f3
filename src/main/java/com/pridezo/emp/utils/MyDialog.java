/*
 * Builds and shows the app's modal dialogs through static helpers. Each helper inflates a layout
 * and wraps it in a Dialog, mostly through getDialog with the MyLoadDialog style and in a few
 * cases with DialogFullScreen. It then fills texts and visibility from its arguments, wires clicks
 * to a caller-supplied listener and calls show. Most helpers return nothing, so the dialog lives
 * only inside the click handlers that capture it; DialogHomeSpecial, dialogfork and
 * dialogHiddenRemarks return it. Buttons usually call the listener and then dismiss, while a
 * listener's dismiss callback is tied to the OnCancelListener and so runs on a cancel, such as a
 * back press, never on a plain dismiss. setDialogWidth, setKeyListener and setKeyListenerPool are
 * shared by several builders, and the single static field dialogAdapter keeps the adapter of the
 * latest DialogHomeSpecial list.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.CallPhoneNameAdapter;
import com.pridezo.emp.adapter.CallPhonesAdapter;
import com.pridezo.emp.adapter.CheckItemAdapter;
import com.pridezo.emp.adapter.Dialog1ListAdapter;
import com.pridezo.emp.adapter.DialogChangePriceTipsAdapter;
import com.pridezo.emp.adapter.DialogSimpleAdapter;
import com.pridezo.emp.adapter.HomeDailyAdapter;
import com.pridezo.emp.adapter.MyIncomeYearSelectAdapter;
import com.pridezo.emp.adapter.ScheduleAdapter;
import com.pridezo.emp.adapter.excitation.ExcitationOrderDetailServiceAdapter;
import com.pridezo.emp.bean.CommodityOrderBean;
import com.pridezo.emp.bean.ExcitationOrderDetailBean;
import com.pridezo.emp.bean.OrderChangePriceResultBean;
import com.pridezo.emp.bean.SpecialTitleBean;
import com.pridezo.emp.bean.TimeTable;
import com.pridezo.emp.bean.TodayStatisticBean;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.common.watcher.TextRestrictWatcher;
import com.pridezo.emp.enums.PayStatus;
import com.pridezo.emp.widgets.XCFlowLayout;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.DensityUtils;
import com.pridezo.lib.utils.PhoneUtils;
import com.pridezo.lib.utils.SpUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

/**
 * 对话框工具类
 *
 */
public class MyDialog {

    /**
     * 自定义的没动画的dialog
     *
     * @param context
     * @param mView
     * @return
     */
    public static Dialog getDialog(Context context, View mView) {
        // Most builders in this class go through here, so their dialogs share the MyLoadDialog
        // style. The caller's view becomes the whole content, so size, background and buttons all
        // come from the inflated layout. The dialog is returned unshown with default cancel
        // behaviour, and each caller decides afterwards whether it may be cancelled and when to
        // call show.
        Dialog mDialog = new Dialog(context, R.style.MyLoadDialog);
        mDialog.setContentView(mView);
        return mDialog;
    }

    /**
     * Shortest form: it passes empty button names, which the full overload turns into 取消 and 确定,
     * and it leaves the title empty so the title view is hidden and the message is centred.
     */
    public static void dialog2Btn(final Context context, CharSequence msg, final Dialog2Listener listener) {
        dialog2Btn(context, msg, "", "", listener);
    }

    /**
     * Adds custom button names; an empty name still falls back to the default label, and the title
     * stays empty.
     */
    public static void dialog2Btn(final Context context, CharSequence msg, String btnLeftName, String btnRightName, final Dialog2Listener listener) {
        dialog2Btn(context, "", msg, btnLeftName, btnRightName, Gravity.CENTER, listener);
    }

    public static void dialog2Btn(final Context context, String title, CharSequence msg, String btnLeftName, String btnRightName, final Dialog2Listener listener) {
        dialog2Btn(context, title, msg, btnLeftName, btnRightName, Gravity.CENTER, listener);
    }

    public static void dialog2Btn(final Context context, CharSequence msg, String btnLeftName, String btnRightName,
                                  int msgGravity, final Dialog2Listener listener) {
        dialog2Btn(context, "", msg, btnLeftName, btnRightName, msgGravity, listener);
    }

    /**
     * Full two-button builder that the shorter overloads funnel into; the message gravity is the
     * only layout setting the caller controls.
     */
    public static void dialog2Btn(final Context context, String title, CharSequence msg, String btnLeftName, String btnRightName,
                                  int msgGravity, final Dialog2Listener listener) {
        // from comes from LayoutInflater.from and is typed LayoutInflater, so the instanceof test
        // holds for any non-null inflater and the view is inflated through
        // XMLParseInstrumentation.inflate; every inflating method below makes the same choice the
        // same way.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_2_btn, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_2_btn, null);
        }
        // Created before the child views are looked up; the anonymous handlers below capture this
        // final reference, which is the only way they can close the dialog after the method has
        // returned.
        final Dialog mDialog = getDialog(context, view);
        LinearLayout mLLroot = (LinearLayout) view.findViewById(R.id.root);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        TextView mTvTitle = (TextView) view.findViewById(R.id.tvtitle);

        // An empty or null title hides the title view entirely, with GONE rather than INVISIBLE,
        // so the message moves up into its place; the message view follows the same rule just
        // below.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        // Gravity is applied before the empty check, so it is set even when the message ends up
        // hidden.
        mTvMsg.setGravity(msgGravity);
        if (TextUtils.isEmpty(msg))
            mTvMsg.setVisibility(View.GONE);
        else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }
        // Empty or null button names fall back to 取消 for the left button and 确定 for the right,
        // which is why the shorter overloads can simply pass empty strings.
        if (TextUtils.isEmpty(btnLeftName))
            mTvCancel.setText("取消");
        else
            mTvCancel.setText(btnLeftName);

        if (TextUtils.isEmpty(btnRightName))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnRightName);
        // A tap on the root layout closes the dialog without any listener call, so neither button
        // callback nor dismiss is reported; Dialog.dismiss does not run the OnCancelListener set
        // below.
        mLLroot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        // Left button: leftOnclick runs first, any IllegalAccessException or
        // InstantiationException it throws is printed and swallowed, and the dialog is dismissed
        // whether or not the callback succeeded. Unchecked exceptions are not caught and would
        // skip the dismiss.
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    try {
                        listener.leftOnclick();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        // Right button mirrors the left one through rightOnclick, with the same catch-and-print
        // handling and the dismiss after the callback.
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    try {
                        listener.rightOnclick();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        // listener.dismiss is reached only through cancellation, such as a back press while the
        // dialog is cancelable; button taps and the root tap call dismiss on the dialog, which
        // never reaches this callback.
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });

        mDialog.show();
    }

    /**
     * 个推提醒使用dialog
     *
     * @param context
     * @param msg
     * @param btnLeftName
     * @param btnRightName
     * @param listener
     */
    public static void dialogAlarm2Btn(final Context context, CharSequence msg, String btnLeftName, String btnRightName, final Dialog2Listener listener) {
        // Same defaults as dialog2Btn but inflates dialog_alarm_2_btn and always centres the
        // message.
        dialogAlarm2Btn(context, msg, btnLeftName, btnRightName, Gravity.CENTER, listener);
    }

    public static void dialogAlarm2Btn(final Context context, CharSequence msg, String btnLeftName, String btnRightName,
                                       int msgGravity, final Dialog2Listener listener) {
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_alarm_2_btn, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_alarm_2_btn, null);
        }
        final Dialog mDialog = getDialog(context, view);
        LinearLayout mLLroot = (LinearLayout) view.findViewById(R.id.root);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        // Unlike dialog2Btn there is no title handling, and the message is set without an empty
        // check, so its view keeps whatever visibility the layout gives it even when msg is empty.
        mTvMsg.setGravity(msgGravity);
        mTvMsg.setText(msg);

        if (TextUtils.isEmpty(btnLeftName))
            mTvCancel.setText("取消");
        else
            mTvCancel.setText(btnLeftName);

        if (TextUtils.isEmpty(btnRightName))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnRightName);
        // The root tap closes silently as in dialog2Btn; the button and cancel handling below
        // follow the same order of callback first, then dismiss.
        mLLroot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    try {
                        listener.leftOnclick();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    try {
                        listener.rightOnclick();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });

        mDialog.show();
    }

    /**
     * 批量取消dialog
     *
     * @param context
     * @param markNumber
     * @param listener
     */
    public static void dialog2BtnCancelT(final Context context, int markNumber, final Dialog2Listener listener) {
        // Asks before cancelling markNumber plans in one batch; the count is only inserted into
        // the message text, so zero or negative values are shown exactly as given, for example 3
        // yields 此次取消计划3条.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_2_btn, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_2_btn, null);
        }
        final Dialog mDialog = getDialog(context, view);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);

        // The labels run in the opposite order to the other two-button dialogs: the left button
        // reads 是 and reports leftOnclick, and the right button reads 否 and only closes.
        mTvCancel.setText("是");
        mTvConfirm.setText("否");
        mTvMsg.setText("此次取消计划" + markNumber + "条，计划将重新回到任务清单，可重新制定计划，是否取消");

        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    try {
                        listener.leftOnclick();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        // Choosing 否 notifies nobody; only a back-press cancel still calls listener.dismiss, and
        // this variant has no root tap handler, so taps outside the buttons inside the layout do
        // nothing.
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });

        mDialog.show();
    }

    public static void dialog2BtnNoClose(final Context context, CharSequence msg, String btnLeftName, String btnRightName,
                                         final Dialog2Listener listener) {
        // Delegates with no title; the full form below hides the title view when it is empty.
        dialog2BtnNoClose(context, "", msg, btnLeftName, btnRightName, listener);
    }

    public static void dialog2BtnNoClose(final Context context, String title, CharSequence msg, String btnLeftName, String btnRightName,
                                         final Dialog2Listener listener) {
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_2_btn, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_2_btn, null);
        }
        final Dialog mDialog = getDialog(context, view);
        // Not cancelable, so back press and outside taps do nothing; the two buttons are the
        // exits, and the OnCancelListener below is reached only if cancel is called on the dialog
        // directly.
        mDialog.setCancelable(false);
        TextView mTvTitle = (TextView) view.findViewById(R.id.tvtitle);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        // The title test is inverted compared with dialog2Btn but has the same effect: text shown
        // when present, view removed when empty.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(btnLeftName))
            mTvCancel.setText("取消");
        else
            mTvCancel.setText(btnLeftName);

        if (TextUtils.isEmpty(btnRightName))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnRightName);
        // Here the dialog is dismissed before the listener runs, so the callback always runs with
        // the dialog already closed and an exception it throws cannot keep the dialog on screen.
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                if (listener != null) {
                    try {
                        listener.leftOnclick();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });
        // Same dismiss-first order for the right button.
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                if (listener != null) {
                    try {
                        listener.rightOnclick();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });

        mDialog.show();
    }

    public static void dialog2BtnNoCloseD(final Context context, CharSequence msg, String btnLeftName, String btnRightName,
                                          final Dialog2Listener listener) {
        // Same as dialog2BtnNoClose without a title, except that each button calls the listener
        // first and dismisses afterwards, so the dialog is still showing while the callback runs.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_2_btn, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_2_btn, null);
        }
        final Dialog mDialog = getDialog(context, view);
        mDialog.setCancelable(false);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);

        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(btnLeftName))
            mTvCancel.setText("取消");
        else
            mTvCancel.setText(btnLeftName);

        if (TextUtils.isEmpty(btnRightName))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnRightName);
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    try {
                        listener.leftOnclick();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    try {
                        listener.rightOnclick();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });

        mDialog.show();
    }

    public static void dialog1Btn(final Context context, CharSequence msg, String btnStr,
                                  final Dialog1Listener listener, boolean isCancelable, String title, int gravity) {
        // Forwards to the full form with the plain dialog_1_btn layout and no close icon.
        dialog1Btn(context, msg, btnStr, listener, isCancelable, title, gravity, false);
    }

    public static void dialog1Btn(final Context context, CharSequence msg, String btnStr,
                                  final Dialog1Listener listener, boolean isCancelable, String title, int gravity, boolean isCancleImage) {
        // isCancleImage picks dialog_cacle_1_btn, whose iv_cancle close icon is wired further
        // down; otherwise dialog_1_btn is used and no icon lookup is made, so the two layouts must
        // match in the ids read below.
        View view = null;
        if (isCancleImage) {
            LayoutInflater from = LayoutInflater.from(context);
            if (!(from instanceof LayoutInflater)){
                view = from.inflate(R.layout.dialog_cacle_1_btn, null);
            }else {
                view = XMLParseInstrumentation.inflate(from, R.layout.dialog_cacle_1_btn, null);
            }
        } else {
            LayoutInflater from = LayoutInflater.from(context);
            if (!(from instanceof LayoutInflater)){
                view = from.inflate(R.layout.dialog_1_btn, null);
            }else {
                view = XMLParseInstrumentation.inflate(from, R.layout.dialog_1_btn, null);
            }
        }
        final Dialog mDialog = getDialog(context, view);
        // When isCancelable is false, back press cannot cancel, so listener.dismiss is reached
        // through a cancel gesture only when this flag is true.
        mDialog.setCancelable(isCancelable);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // gravity is applied only inside the non-empty branch, so it has no effect when the
        // message is hidden.
        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
            mTvMsg.setGravity(gravity);
        }
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(btnStr))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnStr);
        // The single button reports centerOnclick and then closes; the close icon, when present,
        // closes without notifying the listener at all.
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.centerOnclick();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // Only the close-icon layout has iv_cancle, so the lookup is guarded by the same flag that
        // chose the layout.
        if (isCancleImage) {
            ImageView ivCancle = (ImageView) view.findViewById(R.id.iv_cancle);
            ivCancle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, MyDialog.class);
                    mDialog.dismiss();
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        // context must be an Activity or the cast throws ClassCastException; while the activity is
        // finishing show is skipped, leaving the dialog built, wired and never displayed.
        if (!((Activity) context).isFinishing()) {
            mDialog.show();
        }
    }

    public static void dialog1List(final Context context, CharSequence title, CharSequence secondTitle, List<String> msg,
                                   final Dialog1Listener listener) {
        // Shows a titled list of strings in a RecyclerView with one confirm button and a close
        // icon; it is cancelable, so back press cancels and reports listener.dismiss.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_1_list, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_1_list, null);
        }
        final Dialog mDialog = getDialog(context, view);
        mDialog.setCancelable(true);
        ImageView bt_cancel = (ImageView) view.findViewById(R.id.imgClose);
        RecyclerView mLvMsg = (RecyclerView) view.findViewById(R.id.rvcyclerView);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_1_list_title);
        // title is set without an empty check, unlike secondTitle just below, so an empty title
        // leaves an empty but visible title view.
        tv_title.setText(title);
        TextView second_title = (TextView) view.findViewById(R.id.tv_dialog_1_list_second_title);
        if (TextUtils.isEmpty(secondTitle)) {
            second_title.setVisibility(View.GONE);
        } else {
            second_title.setVisibility(View.VISIBLE);
            second_title.setText(secondTitle);
        }


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mLvMsg.setLayoutManager(mLayoutManager);
        // Rows are separated by a white one-unit divider from RycyclerviewDivider; the adapter is
        // attached first and then given msg, which is passed to Dialog1ListAdapter as it is.
        mLvMsg.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 1, Color.WHITE));
        Dialog1ListAdapter adapter = new Dialog1ListAdapter(context);
        mLvMsg.setAdapter(adapter);
        adapter.setList(msg);
        bt_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        // Confirm reports centerOnclick and then closes; the close icon closes silently, and only
        // a cancel calls listener.dismiss.
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.centerOnclick();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });

        if (!((Activity) context).isFinishing()) {
            mDialog.show();
        }
    }

    public static void dialogNoBtn(final Context context, CharSequence msg, boolean isCancelable) {
        // Message-only dialog on the dialog_1_btn layout: the confirm button is hidden and no
        // handler or listener is attached, so a cancel is the only way the user can close it when
        // isCancelable is true.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_1_btn, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_1_btn, null);
        }
        final Dialog mDialog = getDialog(context, view);
        mDialog.setCancelable(isCancelable);
        final TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }
        mTvConfirm.setVisibility(View.GONE);
        if (!((Activity) context).isFinishing()) {
            mDialog.show();
        }
    }

    public static void dialog1Btn(final Context context, CharSequence msg, String btnStr,
                                  final Dialog1Listener listener) {
        // Cancelable, untitled, centred message, plain layout.
        dialog1Btn(context, msg, btnStr, listener, true, "", Gravity.CENTER);
    }

    public static void dialog1BtnNoClose(final Context context, CharSequence msg, String btnStr,
                                         final Dialog1Listener listener) {
        // Same as the short dialog1Btn but not cancelable, so the button is the only exit.
        dialog1Btn(context, msg, btnStr, listener, false, "", Gravity.CENTER);
    }

    public static void dialog1Btn(final Context context, CharSequence msg, String title, String btnStr,
                                  final Dialog1Listener listener, int gravity) {
        // Adds a title and a caller-chosen message gravity; remains cancelable with the plain
        // layout.
        dialog1Btn(context, msg, btnStr, listener, true, title, gravity);
    }

    public static void dialog2SpinnerBtnNoClose(final Context context, CharSequence msg, String btnLeftName, String btnRightName,
                                                final List<String> list,
                                                final DialogSpinnerListener listener) {
        // Lets the user pick one entry of list from a spinner; not cancelable, and the confirm
        // button hands the decision to close over to the listener.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_spinner_btn, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_spinner_btn, null);
        }
        final Dialog mDialog = getDialog(context, view);
        mDialog.setCancelable(false);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        final Spinner spCompanyCode = (Spinner) view.findViewById(R.id.spCompanyCode);

        // The spinner shows list through a platform ArrayAdapter using the stock item and dropdown
        // layouts, so each entry's displayed text is the string itself.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCompanyCode.setAdapter(adapter);

        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(btnLeftName)) {
            mTvCancel.setText("取消");
        } else {
            mTvCancel.setText(btnLeftName);
        }
        if (TextUtils.isEmpty(btnRightName))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnRightName);

        // Every selection is forwarded to onSelectSpinnerItemClick; a Spinner also reports its
        // initial selection once laid out, so the listener can receive position 0 before the user
        // touches anything.
        spCompanyCode.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemSelectedEnter(parent, position, MyDialog.class);
                if (listener != null) {
                    listener.onSelectSpinnerItemClick(parent, view, position, id);
                }
                MethodInfo.onItemSelectedEnd();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Cancel reports leftOnclick and then closes.
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.leftOnclick();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        // Confirm leaves the dialog open: rightOnclick receives mDialog and the spinner, reads the
        // selection and dismisses when it is done. With a null listener this button does nothing.
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.rightOnclick(mDialog, spCompanyCode);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });

        // Not cancelable, so the OnCancelListener above runs only if cancel is called directly;
        // the Activity cast carries the same precondition as dialog1Btn.
        if (!((Activity) context).isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Holds the adapter of the most recent DialogHomeSpecial call; each call replaces it, so it
     * reflects only the last dialog built, and it keeps that adapter reachable after the dialog
     * has closed.
     */
    public static DialogSimpleAdapter dialogAdapter;

    /**
     * 日程 + 选择listView
     */
    public static void dialogSchedule(final Context context, List<EmpSvcWorkOrderDao.CalendarStatisticsInfo> list, Date now, boolean isShowDaily, boolean isShowSpecial, boolean isReadingMeter,
                                      boolean isReadingMeterView,
                                      final DialogScheduleListener listener) {
        // Shows schedule days in a ListView; the three show flags control both the column headers
        // and what ScheduleAdapter draws, and a tap on a day returns that day's date and closes.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_schedule, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_schedule, null);
        }
        final Dialog mDialog = getDialog(context, view);
        // Widens the window to 80% of the display before show; see setDialogWidth.
        setDialogWidth(mDialog);
        TextView mTvDaily = (TextView) view.findViewById(R.id.tvDaily);
        if (isShowDaily) {
            mTvDaily.setVisibility(View.VISIBLE);
        } else {
            mTvDaily.setVisibility(View.GONE);
        }
        TextView mTvTitleSpecial = (TextView) view.findViewById(R.id.tvTitleSpecial);
        if (isShowSpecial) {
            mTvTitleSpecial.setVisibility(View.VISIBLE);
        } else {
            mTvTitleSpecial.setVisibility(View.GONE);
        }
        TextView mTvTitleMeter = (TextView) view.findViewById(R.id.tvTitleMeter);
        if (isReadingMeter) {
            mTvTitleMeter.setVisibility(View.VISIBLE);
        } else {
            mTvTitleMeter.setVisibility(View.GONE);
        }
        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        ListView mLvSchedule = (ListView) view.findViewById(R.id.lv);
        final ScheduleAdapter scheduleAdapter = new ScheduleAdapter(context, now);
        // The adapter receives the same three flags that control the header views above, so header
        // and rows are switched together.
        scheduleAdapter.setShowDaily(isShowDaily);
        scheduleAdapter.setShowSpecial(isShowSpecial);
        scheduleAdapter.setReadingMeter(isReadingMeter);
        mLvSchedule.setAdapter(scheduleAdapter);

        // A tap is ignored while the adapter is empty; otherwise the date of the tapped row goes
        // to the listener and the dialog closes even when the listener is null.
        mLvSchedule.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, MyDialog.class);
                if (scheduleAdapter.getCount() > 0) {
                    if (listener != null) {
                        listener.onclick(scheduleAdapter.getList().get(position).getDate());
                    }
                    mDialog.dismiss();
                }
                MethodInfo.onItemClickEnd();
            }
        });

        // Unless isReadingMeterView is set, only the first seven entries are shown, so the list
        // must hold at least seven items or subList throws IndexOutOfBoundsException; with the
        // flag every entry is shown. A null or empty list leaves the adapter empty.
        if (list != null && list.size() > 0) {
            if (!isReadingMeterView) {
                List<EmpSvcWorkOrderDao.CalendarStatisticsInfo> listInfo = list.subList(0, 7);
                scheduleAdapter.clearListNoRefreshView();
                scheduleAdapter.addListBottom(listInfo);
            } else {
                List<EmpSvcWorkOrderDao.CalendarStatisticsInfo> newListInfo = list;
                scheduleAdapter.clearListNoRefreshView();
                scheduleAdapter.addListBottom(newListInfo);
            }
        }
        // Called once the adapter already holds its rows, so the height computed by
        // ViewDataUtils.setHomeScheduleLvHeight is based on the final list.
        ViewDataUtils.setHomeScheduleLvHeight(context, mLvSchedule);
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });

        // setKeyListener turns cancelling off and closes on back press instead, so this dialog
        // never reports a cancel.
        setKeyListener(mDialog);
        mDialog.show();
    }

    /**
     * 任务清单列表采购
     * <p>
     * flag 1.任务清单  2已派任务
     *
     * @param context
     * @param title
     * @param flag
     * @param list
     * @param listener
     */
    public static void dialogTaskPool(final Context context, String title, int flag,
                                      List<TimeTable> list, final DialogTaskPoolListener listener) {
        // Shows a checklist of TimeTable rows; flag is handed to CheckItemAdapter, and the check
        // state is driven by the listener, which receives each tapped position together with the
        // confirm button.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_checklist_view, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_checklist_view, null);
        }
        final Dialog mDialog = getDialog(context, view);
        // Not cancelable; back press is routed to listener.onBack through setKeyListenerPool,
        // which does not close the dialog itself.
        mDialog.setCancelable(false);
        setDialogWidth(mDialog);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_listTitle);
        tvTitle.setText(title);
        ListView listView = (ListView) view.findViewById(R.id.lv_checklist);
        // The confirm button starts unselected; right after its click handler is set it is also
        // made unclickable, so the listener must enable it through onCheck.
        final Button btnSure = (Button) view.findViewById(R.id.btn_sure);
        btnSure.setSelected(false);
        final CheckItemAdapter scheduleAdapter = new CheckItemAdapter(context, flag);
        listView.setAdapter(scheduleAdapter);

        if (list != null && list.size() > 0) {
            scheduleAdapter.clearListNoRefreshView();
            scheduleAdapter.addListBottom(list);

        }
        // Taps do nothing on an empty adapter or without a listener; notifyDataSetChanged runs
        // right after onCheck so the rows redraw with whatever state the callback changed.
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, MyDialog.class);
                if (scheduleAdapter.getCount() > 0) {
                    if (listener != null) {
                        listener.onCheck(position, btnSure);
                        scheduleAdapter.notifyDataSetChanged();
                    }
                }
                MethodInfo.onItemClickEnd();
            }
        });

        // The row count picks the arguments for ViewDataUtils.setTaskPooleLvHeight: one to five
        // rows pass the count with 2, 5, 9, 12 or 15, and more than five rows are capped at five
        // with 40, so 8 rows give the call (5, 40). A null or empty list skips the call and the
        // layout height stays as inflated.
        if (list != null && list.size() > 0) {
            if (list.size() > 5) {
                ViewDataUtils.setTaskPooleLvHeight(context, listView, 5, 40);
            } else {
                if (list.size() == 1) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 2);
                } else if (list.size() == 2) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 5);
                } else if (list.size() == 3) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 9);
                } else if (list.size() == 4) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 12);
                } else if (list.size() == 5) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 15);
                }
            }

        }

        // listener.onSure is called without a null check and is responsible for dismissing.
        // setOnClickListener also makes a view clickable, which is why the setClickable(false)
        // that follows has to stay after this call.
        btnSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                listener.onSure(mDialog);
                MethodInfo.onClickEventEnd();
            }
        });
        //设置默认按钮不可点击
        btnSure.setClickable(false);
        // Back-key handling replaces cancellation here; see setKeyListenerPool.
        setKeyListenerPool(mDialog, listener);
        mDialog.show();
    }


    /**
     * 首页服务信息----》查看全部是电话列表
     * <p>
     * 该种列表一般用在打电话过程中电话列表
     */
    public static void dialogAllTephones(final Context context, final List<String> list,
                                         final HomeDailyAdapter.DialogClickListener listener) {
        // Lists phone numbers; it is cancelable and has no cancel callback, and a tap reports the
        // number, starts the call and closes.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_phonelist_view, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_phonelist_view, null);
        }
        final Dialog mDialog = getDialog(context, view);
        mDialog.setCancelable(true);
        setDialogWidth(mDialog);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_listTitle);

        ListView listView = (ListView) view.findViewById(R.id.lv_phonelist);

        final CallPhonesAdapter scheduleAdapter = new CallPhonesAdapter(context);
        listView.setAdapter(scheduleAdapter);

        if (list != null && list.size() > 0) {
            scheduleAdapter.clearListNoRefreshView();
            scheduleAdapter.addListBottom(list);

        }
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, MyDialog.class);
                // The number is read from the caller's list by position, not from the adapter, so
                // list must not change while the dialog is open. The listener gets call("1",
                // number, "1") before PhoneUtils.call dials.
                if (scheduleAdapter.getCount() > 0) {
                    if (listener != null) {
                        listener.call("1", list.get(position), "1");
                    }
                    PhoneUtils.call(context, list.get(position));
                    mDialog.dismiss();
                }
                MethodInfo.onItemClickEnd();
            }
        });

        // Same row-count height table as dialogTaskPool.
        if (list != null && list.size() > 0) {
            if (list.size() > 5) {
                ViewDataUtils.setTaskPooleLvHeight(context, listView, 5, 40);
            } else {
                if (list.size() == 1) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 2);
                } else if (list.size() == 2) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 5);
                } else if (list.size() == 3) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 9);
                } else if (list.size() == 4) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 12);
                } else if (list.size() == 5) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 15);
                }
            }

        }
        mDialog.show();
    }

    /**
     * 服务单详情中电话使用
     *
     * @param context
     * @param list
     * @param listener
     */
    public static void dialogAllTephoneNames(final Context context,final List<HomeDailyAdapter.PhonePo> list,
                                             final HomeDailyAdapter.DialogClickListener listener) {
        // Lists contacts with names; not cancelable, so the close icon and a successful tap are
        // the exits.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_phone_name_list_view, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_phone_name_list_view, null);
        }
        final Dialog mDialog = getDialog(context, view);
        mDialog.setCancelable(false);
        setDialogWidth(mDialog);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_listTitle);
        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        ListView listView = (ListView) view.findViewById(R.id.lv_phonelist);
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        final CallPhoneNameAdapter scheduleAdapter = new CallPhoneNameAdapter(context);
        listView.setAdapter(scheduleAdapter);

        if (list != null && list.size() > 0) {
            scheduleAdapter.clearListNoRefreshView();
            scheduleAdapter.addListBottom(list);

        }
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, MyDialog.class);
                if (scheduleAdapter.getCount() > 0) {

                    // A tap first checks connectivity; offline, a toast is shown and the dialog
                    // stays open for another try, which needs context to be an Activity. Online,
                    // the entry's value, phone and callBackUnBindFlag go to the listener and the
                    // dialog closes without dialling here.
                    if (IsNetOpen(context)) {
                        if (listener != null) {
                            listener.call((list.get(position)).getValue(),   list.get(position).getPhone(), list.get(position).getCallBackUnBindFlag());
                        }
                        mDialog.dismiss();
                    } else {
                        ToastAlone.showToastShort((Activity) context, "请检查网络是否可用！");
                    }
                }
                MethodInfo.onItemClickEnd();
            }
        });

        if (list != null && list.size() > 0) {
            if (list.size() > 5) {
                ViewDataUtils.setTaskPooleLvHeight(context, listView, 5, 40);
            } else {
                if (list.size() == 1) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 2);
                } else if (list.size() == 2) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 5);
                } else if (list.size() == 3) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 9);
                } else if (list.size() == 4) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 12);
                } else if (list.size() == 5) {
                    ViewDataUtils.setTaskPooleLvHeight(context, listView, list.size(), 15);
                }
            }

        }
        mDialog.show();
    }

    /**
     * "connectivity" is the ConnectivityManager service name; a null active network counts as
     * offline, and so does a network that exists but is not connected.
     */
    private static boolean IsNetOpen(final Context paramContext) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) paramContext.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * 首页今日业绩
     *
     * @param context
     * @param bean
     */
    public static void dialogTodayPerformance(final Context context, TodayStatisticBean bean) {
        // Shows today's figures; a null bean leaves whatever the layout's text views already
        // contain.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_today_performance, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_today_performance, null);
        }
        final Dialog mDialog = getDialog(context, view);
        setDialogWidth(mDialog);
        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        TextView tvDailyServe = (TextView) view.findViewById(R.id.tvDailyServe);
        TextView tvSpecialServe = (TextView) view.findViewById(R.id.tvSpecialServe);
        TextView tvDailyRank = (TextView) view.findViewById(R.id.tvDailyRank);
        TextView tvSpecialRank = (TextView) view.findViewById(R.id.tvSpecialRank);
        TextView tvDues = (TextView) view.findViewById(R.id.tvDues);
        TextView tvServeIncome = (TextView) view.findViewById(R.id.tvServeIncome);
        if (bean != null) {
            // dailyRank goes through FORMAT_DEFAULT_PRICE_COUNT and dues and serveIncome through
            // TWO_PRICE_COUNT, while dailyServe, specialServe and specialRank are set without
            // formatting.
            tvDailyServe.setText(bean.dailyServe);
            tvSpecialServe.setText(bean.specialServe);
            tvDailyRank.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.dailyRank));
            tvSpecialRank.setText(bean.specialRank);
            tvDues.setText(BaseApplication.TWO_PRICE_COUNT.format(bean.dues));
            tvServeIncome.setText(BaseApplication.TWO_PRICE_COUNT.format(bean.serveIncome));
        }
        // Back closes instead of cancelling; see setKeyListener.
        setKeyListener(mDialog);
        mDialog.show();
    }

    public static void dialogUnexpectedVisiteImageDemo(Context context, String url) {
        // Shows a sample image loaded from url by ImageShower; an empty url leaves the layout's
        // default image. Back press and the close icon both dismiss.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_unexpected_visite, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_unexpected_visite, null);
        }
        final Dialog mDialog = getDialog(context, view);
        setDialogWidth(mDialog);
        ImageView imgClose = (ImageView) view.findViewById(R.id.imgClose);
        ImageView img_demo = (ImageView) view.findViewById(R.id.img_demo);
        if (StringUtils.isNotEmpty(url)) {
            ImageShower.getInstance().showImage(img_demo, url, false);
        }
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        setKeyListener(mDialog);
        mDialog.show();
    }

    public static void dialogMyIncomeYear(final Context context, List<String> dataList, final DialogMyIncomeYearListener listener) {
        // Year picker placed at the top right corner; each row's Onclick passes its year to the
        // listener and closes.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_my_income_year, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_my_income_year, null);
        }
        final Dialog mDialog = getDialog(context, view);
        Window window = mDialog.getWindow();
        // lp is read and written back unchanged; the window's gravity is the only change to its
        // position.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.RIGHT | Gravity.TOP); // dialog显示在右上角
        window.setAttributes(lp);
        ListView list = (ListView) view.findViewById(R.id.list);

        MyIncomeYearSelectAdapter adapter = new MyIncomeYearSelectAdapter(context, new MyIncomeYearSelectAdapter.OnClickCell() {
            @Override
            public void Onclick(String year) {
                if (listener != null) {
                    listener.onclick(year);
                }
                mDialog.dismiss();
            }
        });
        list.setAdapter(adapter);
        // Rows are added after the adapter is attached; there is no close button, so a cancel or a
        // row tap closes the dialog.
        adapter.addListBottom(dataList);

        mDialog.show();
    }

    public static void dialogMessageCenterDelete(final Context context, final MessageCenterDeleteListener listener) {
        // Three delete choices, each reporting its callback and then closing; no OnCancelListener
        // is set, so a cancel closes without any callback.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_message_center_delete, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_message_center_delete, null);
        }
        final Dialog mDialog = getDialog(context, view);
        TextView tvSevenDaysAgo = (TextView) view.findViewById(R.id.tvSevenDaysAgo);
        tvSevenDaysAgo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.sevenDaysAgo();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        TextView tvAMonthAgo = (TextView) view.findViewById(R.id.tvAMonthAgo);
        tvAMonthAgo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.aMonthAgo();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        TextView tvClearAll = (TextView) view.findViewById(R.id.tvClearAll);
        tvClearAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.clearAll();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.show();
    }


    public static void dialogUploadPictures(final Context context, final UploadPicturesListener listener) {
        // Upload choice between Wi-Fi only and any network; each option reports its callback and
        // then closes, and a cancel reports nothing.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_upload_pictures, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_upload_pictures, null);
        }
        final Dialog mDialog = getDialog(context, view);
        TextView tvWifi = (TextView) view.findViewById(R.id.tvWifi);
        tvWifi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.wifi();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        TextView tvAll = (TextView) view.findViewById(R.id.tvAll);
        tvAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.all();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.show();
    }

    public static void dialog2BtnEiteText(final Context context, final CharSequence msg, String btnLeftName, String btnRightName, final Dialog2EditTextListener listener, double restrictCount, String defaultString, int accuracy) {

        // Backticks are stripped from both names together whenever either contains one; both names
        // must be non-null because contains is called on each. For example 保`存 becomes 保存 before
        // the labels are chosen.
        if (btnLeftName.contains("`") || btnRightName.contains("`")) {
            btnLeftName = btnLeftName.replaceAll("`", "");
            btnRightName = btnRightName.replaceAll("`", "");
        }
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_2_btn_edittext, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_2_btn_edittext, null);
        }
        final Dialog mDialog = getDialog(context, view);
        LinearLayout mLLroot = (LinearLayout) view.findViewById(R.id.root);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        final EditText edit_num = (EditText) view.findViewById(R.id.edit_num);
        //double	restrictCount,	//限制最大值 ( -1 则没有限制)
        //int		accuracy		//精确小数点以后多少位(0代表精确到整数位)

        if (restrictCount == -1) {
            //没有任何限制
            if (TextUtils.equals("请输入联动箱编号", msg)) {
                // restrictCount -1 means no upper limit: the message 请输入联动箱编号 still gets numeric
                // input and a TextRestrictWatcher built with the extra arguments 10001 and 24, and
                // every other message gets free text with no watcher.
                edit_num.setInputType(InputType.TYPE_CLASS_NUMBER);
                edit_num.addTextChangedListener(TextRestrictWatcher.newInstance(edit_num, restrictCount, 10001, 24));
            } else {
                edit_num.setInputType(InputType.TYPE_CLASS_TEXT);
            }

        } else {
            if (accuracy == 0) {
                // Any other restrictCount with accuracy 0 gives whole-number input and the
                // three-argument watcher; a negative restrictCount other than -1 is replaced by
                // 999, so -5 becomes a limit of 999.
                edit_num.setInputType(InputType.TYPE_CLASS_NUMBER);
                //该限制极大值为-1则无限制， 否则 以restrictCount为限制
                edit_num.addTextChangedListener(TextRestrictWatcher.newInstance(edit_num, restrictCount < 0 ? 999 : restrictCount, 10001));
            } else {
                // accuracy above zero adds the decimal flag, and the watcher is created without
                // the 10001 argument.
                edit_num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                //该限制极大值为-1则无限制， 否则 以restrictCount为限制
                TextRestrictWatcher watcher = TextRestrictWatcher.newInstance(edit_num, restrictCount < 0 ? 999 : restrictCount);
                watcher.setAfterDot(accuracy);//精确小数点以后多少位(0代表精确到整数位)
                edit_num.addTextChangedListener(watcher);
            }
        }

        // The default text is set after the restricting watchers, so it is filtered through them,
        // and before the changEdit watcher, so changEdit is not called for it; the cursor is then
        // moved to the end.
        if (!TextUtils.isEmpty(defaultString)) {
            edit_num.setText(defaultString);
        }
        edit_num.setSelection(edit_num.getText().length());
        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
            // A message containing 表钢号 restricts keys to the digits_alphanumeric resource set; it
            // runs after setInputType, and setKeyListener takes over the key handling chosen
            // above.
            if (msg.toString().contains("表钢号")) {
                edit_num.setKeyListener(DigitsKeyListener.getInstance(context.getString(R.string.digits_alphanumeric)));
            }
        }

        if (TextUtils.isEmpty(btnLeftName))
            mTvCancel.setText("取消");
        else
            mTvCancel.setText(btnLeftName);

        if (TextUtils.isEmpty(btnRightName))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnRightName);

        //输入产品编号长度限制
        if (!TextUtils.isEmpty(msg) && "请输入产品编号".equals(msg.toString())) {
            // Product numbers are capped at 32 characters; setFilters replaces the filter array,
            // while the TextRestrictWatcher instances are text watchers and stay attached.
            edit_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        }


        mLLroot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.leftOnclick();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        // rightOnclick always runs first; only for 请输入产品编号 with an empty field does the handler
        // return early and keep the dialog open. With a null listener the check is skipped and the
        // button just closes.
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.rightOnclick(edit_num);
                    if (!TextUtils.isEmpty(msg)) {
                        if (TextUtils.isEmpty(edit_num.getText()) && "请输入产品编号".equals(msg.toString())) {
                            MethodInfo.onClickEventEnd();
                            return;
                        }
                    }
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });


        // changEdit is called on every edit with no null check, so this method needs a non-null
        // listener as soon as the text changes, even though the buttons accept null.
        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                listener.changEdit(edit_num);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the dialog window take the
        // soft keyboard, and SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for it to open when the window
        // gains focus; both are set before show. The other edit dialogs below repeat this pair.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDialog.show();
    }

    /**
     *     修改阶梯价   dialog
     */
    public static void dialogBtnEditeChangePirce(final Context context, int accuracy, final BigDecimal originalPrice,
                                                 String defPrice, final BigDecimal minPirce, final BigDecimal maxPrice,final BigDecimal fixedPrice,
                                                 final Date startTime, final Date endTime,
                                                 final Dialog1EditListener listener) {
        // Edits a price limited to a fixed amount or a min to max range within a validity window;
        // the full-screen dialog is created directly instead of through getDialog, and the view is
        // attached only just before show.
        final Dialog dialog = new Dialog(context, R.style.DialogFullScreen);
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_1_btn_edit_change_price, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_1_btn_edit_change_price, null);
        }
        ImageView ivDialogChangePriceColose = (ImageView) view.findViewById(R.id.iv_dialog_change_price_close);
        final EditText etDialogChangePrice = (EditText) view.findViewById(R.id.et_dialog_change_price);
        TextView tvDialogChangePriceRange = (TextView) view.findViewById(R.id.tv_dialog_change_price_range);
        TextView tvDialogChangePriceValidTime = (TextView) view.findViewById(R.id.tv_dialog_change_price_valid_time);
        TextView tvDialogChangePriceOK = (TextView) view.findViewById(R.id.tv_dialog_change_price_ok);


        // Input is limited by a TextRestrictWatcher created with -1.0; accuracy 0 gives whole
        // numbers, and otherwise decimals are allowed with setAfterDot(accuracy).
        if (accuracy == 0) {
            etDialogChangePrice.setInputType(InputType.TYPE_CLASS_NUMBER);
            etDialogChangePrice.addTextChangedListener(TextRestrictWatcher.newInstance(etDialogChangePrice, -1.0,
                    10001));
        } else {
            etDialogChangePrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            TextRestrictWatcher watcher = TextRestrictWatcher.newInstance(etDialogChangePrice, -1.0);
            watcher.setAfterDot(accuracy);//精确小数点以后多少位(0代表精确到整数位)
            etDialogChangePrice.addTextChangedListener(watcher);
        }

        // defPrice is only a hint, so the field starts empty and pressing OK without typing fails
        // the empty check.
        if (!TextUtils.isEmpty(defPrice)){
            etDialogChangePrice.setHint(defPrice);
        }else{
            etDialogChangePrice.setHint("");
        }

        //统一金额类型为  2位小数, 直接置0的需要display
        if(fixedPrice!=null){
            //固定金额
            tvDialogChangePriceRange.setText("固定改价金额：" + fixedPrice.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "元" );
        }else if (minPirce != null&&maxPrice!=null){
            //范围金额
            tvDialogChangePriceRange.setText("改价范围：" + (minPirce.doubleValue()==0?"0":minPirce.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString())+ "-" + maxPrice.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "元" );
        }else {
            // A fixed price wins over the range. Amounts are rounded half-up to two places and
            // then trailing zeros are dropped, so 12.345 shows as 12.35 and 10.00 as 10; a zero
            // minimum is written as 0 directly. Without a fixed price or both bounds, the line
            // reads 数据异常.
            tvDialogChangePriceRange.setText("数据异常");
        }
        // Both dates are required; they are shown in DateUtils.fullPattern2, and when either is
        // missing this line reads 数据异常 and OK later refuses every amount with 改价失败.
        if (startTime != null && endTime != null) {
            tvDialogChangePriceValidTime.setText("改价有效时间："+DateUtils.format(startTime, DateUtils.fullPattern2) + " - " + DateUtils.format(endTime, DateUtils.fullPattern2));
        } else {
            tvDialogChangePriceValidTime.setText("数据异常");
        }
        // Closing clears the SoftKeyBoardListenerUtil instance and hides the keyboard before
        // dismissing; context must be an Activity for hideKeyboard.
        ivDialogChangePriceColose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                SoftKeyBoardListenerUtil.newInstance().clearInstance();
                ViewDataUtils.hideKeyboard((Activity) context, etDialogChangePrice);
                dialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });

        tvDialogChangePriceOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                // An empty field stops here with a toast and the dialog stays open.
                if (TextUtils.isEmpty(etDialogChangePrice.getText())) {
                    ToastAlone.toast(context, "请输入改价金额");
                    MethodInfo.onClickEventEnd();
                    return;
                }
                if (startTime != null && endTime != null ) {
                    //固定改价
                    BigDecimal decimal = new BigDecimal(etDialogChangePrice.getText().toString());
                    // The text is parsed as a BigDecimal, and compareTo ignores scale, so 50 and
                    // 50.00 match. With a fixed price only that price or originalPrice passes:
                    // with fixed 50 and original 60, an input of 55 is refused, the toast names 50
                    // and the field is reset to 50 with the cursor at the end, while 60 passes.
                    if(fixedPrice!=null){
                        if(decimal.compareTo(fixedPrice) != 0 && originalPrice.compareTo(decimal) != 0){
                            ToastAlone.toast(context,"当前可改价金额为"+fixedPrice.stripTrailingZeros().toPlainString()+"元");
                            etDialogChangePrice.setText(fixedPrice.stripTrailingZeros().toPlainString());
                            etDialogChangePrice.setSelection(etDialogChangePrice.getText().length());
                            MethodInfo.onClickEventEnd();
                            return;
                        }
                    }else if(minPirce!=null&& maxPrice!=null){
                        //若 原始金额 与改价金额 相等  应允许改回原始金额
                        if( !(originalPrice.compareTo(decimal)== 0)){
                            // Both range ends are inclusive: with a range of 10 to 20, inputs of
                            // 10 and 20 pass, while 9.99 or 20.01 show the range toast and keep
                            // the dialog open.
                            if(decimal.compareTo(minPirce)<0 || maxPrice.compareTo(decimal)<0){
                                ToastAlone.toast(context,"当前可改价范围"+(minPirce.doubleValue()==0?"0":minPirce.stripTrailingZeros().toPlainString())+"-"+maxPrice.stripTrailingZeros().toPlainString()+"元");
                                MethodInfo.onClickEventEnd();
                                return;
                            }
                        }
                    }
                    // Passing the checks, or having neither a fixed price nor a range, sends the
                    // raw text rather than the parsed value to centerOnclick, then closes the same
                    // way as the close icon.
                    if (listener != null) {
                        listener.centerOnclick(etDialogChangePrice.getText().toString());
                    }
                    SoftKeyBoardListenerUtil.newInstance().clearInstance();
                    ViewDataUtils.hideKeyboard((Activity) context, etDialogChangePrice);
                    dialog.dismiss();
                } else {
                    // Without both dates no amount is accepted and the dialog stays open.
                    ToastAlone.toast(context, "改价失败");
                }
                MethodInfo.onClickEventEnd();
            }
        });
        //软键盘弹出时显示光标, 收起时隐藏光标
        SoftKeyBoardListenerDialogUtil.newInstance().setSoftKeyBoardListenerUtil(dialog).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerDialogUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The cursor is shown only while the keyboard is up;
                // SoftKeyBoardListenerDialogUtil is registered on this dialog before show and
                // reports each change.
                if (etDialogChangePrice != null) {
                    etDialogChangePrice.setCursorVisible(true);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (etDialogChangePrice != null) {
                    etDialogChangePrice.setCursorVisible(false);
                }
            }
        });
        // The content view is set last; every child view was looked up on the detached view above,
        // so the order only matters for show.
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 改价结果提示 dialog
     */
    public static void dialogOrderChangePriceTips(Context context, List<OrderChangePriceResultBean> list) {
        // Lists change-price results in a RecyclerView with ten-unit white dividers; the close
        // icon and OK only dismiss, and the dialog is cancelable by default.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_change_price_tips, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_change_price_tips, null);
        }
        final Dialog dialog = new Dialog(context, R.style.DialogFullScreen);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.change_price_recylerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 10, Color.WHITE));
        DialogChangePriceTipsAdapter adapter = new DialogChangePriceTipsAdapter(context);
        mRecyclerView.setAdapter(adapter);
        // Items are added after the adapter is attached.
        adapter.addListBottom(list);

        ImageView ivDialogChangePriceColose = (ImageView) view.findViewById(R.id.iv_dialog_change_price_close);
        ivDialogChangePriceColose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                dialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });

        TextView tvDialogChangePriceOK = (TextView) view.findViewById(R.id.tv_dialog_change_price_ok);
        tvDialogChangePriceOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                dialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    public static void dialog2BtnEitePhone(final Context context, CharSequence msg, String btnLeftName, String btnRightName, final Dialog2EditTextListener listener, String phone) {
        // Phone entry prefilled with phone; confirm requires a non-empty value that passes
        // CheckUtil.isMobileNO, otherwise it shows 请输入正确的手机号码 and keeps the dialog open. No
        // changEdit watcher is attached.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_2_btn_edittext, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_2_btn_edittext, null);
        }
        final Dialog mDialog = getDialog(context, view);
        LinearLayout mLLroot = (LinearLayout) view.findViewById(R.id.root);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        final EditText edit_num = (EditText) view.findViewById(R.id.edit_num);
        edit_num.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit_num.setMaxLines(11);
        edit_num.setHint("请输入手机号");
        if (!TextUtils.isEmpty(phone)) {
            edit_num.setText(phone);
        }
        edit_num.setSelection(edit_num.getText().length());
        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(btnLeftName))
            mTvCancel.setText("取消");
        else
            mTvCancel.setText(btnLeftName);

        if (TextUtils.isEmpty(btnRightName))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnRightName);
        mLLroot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.leftOnclick();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                // Validation runs only when a listener exists; with a null listener the button
                // just closes.
                if (listener != null) {
                    if (TextUtils.isEmpty(edit_num.getText().toString())) {
                        Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    if (!CheckUtil.isMobileNO(edit_num.getText().toString())) {
                        Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    listener.rightOnclick(edit_num);
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDialog.show();
    }

    public static void dialog2BtnEiteName(final Context context, CharSequence msg, String btnLeftName, String btnRightName, final Dialog2EditTextListener listener, String phone) {
        // Same two-button edit layout used for a text alias; the phone argument is only the
        // prefill text, and an empty field is refused with 请输入商户别名.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_2_btn_edittext, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_2_btn_edittext, null);
        }
        final Dialog mDialog = getDialog(context, view);
        LinearLayout mLLroot = (LinearLayout) view.findViewById(R.id.root);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        final EditText edit_num = (EditText) view.findViewById(R.id.edit_num);
        edit_num.setInputType(InputType.TYPE_CLASS_TEXT);
        edit_num.setHint("请输入商户别名");
        // setMaxEms only limits the width; the LengthFilter is what blocks a 21st character.
        edit_num.setMaxEms(20);
        edit_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        if (!TextUtils.isEmpty(phone)) {
            edit_num.setText(phone);
        }
        edit_num.setSelection(edit_num.getText().length());
        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(btnLeftName))
            mTvCancel.setText("取消");
        else
            mTvCancel.setText(btnLeftName);

        if (TextUtils.isEmpty(btnRightName))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnRightName);
        mLLroot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.leftOnclick();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    if (TextUtils.isEmpty(edit_num.getText().toString())) {
                        Toast.makeText(context, "请输入商户别名", Toast.LENGTH_SHORT).show();
                        MethodInfo.onClickEventEnd();
                        return;
                    }

                    listener.rightOnclick(edit_num);
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDialog.show();
    }

    public static void dialog2BtnEiteTextAlarm(final Context context, CharSequence msg, String btnLeftName, String btnRightName, final Dialog2EditTextListener listener, double restrictCount, String defaultString, int accuracy) {
        // Alarm-layout text entry on dialog_2_btn_edittext_alarm; no input type or watcher is set
        // here, so the field keeps the layout's settings, and confirm passes the field on without
        // checks.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_2_btn_edittext_alarm, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_2_btn_edittext_alarm, null);
        }
        final Dialog mDialog = getDialog(context, view);
        LinearLayout mLLroot = (LinearLayout) view.findViewById(R.id.root);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        final EditText edit_num = (EditText) view.findViewById(R.id.edit_num);

        // Backtick stripping happens before the labels are chosen; both names must be non-null.
        if (btnLeftName.contains("`") || btnRightName.contains("`")) {
            btnLeftName = btnLeftName.replaceAll("`", "");
            btnRightName = btnRightName.replaceAll("`", "");
        }

        // The default text is set before the changEdit watcher, so it is not reported.
        if (!TextUtils.isEmpty(defaultString)) {
            edit_num.setText(defaultString);
        }
        edit_num.setSelection(edit_num.getText().length());
        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(btnLeftName))
            mTvCancel.setText("取消");
        else
            mTvCancel.setText(btnLeftName);

        if (TextUtils.isEmpty(btnRightName))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnRightName);
        mLLroot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.leftOnclick();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        // Confirm passes the field without any check and closes.
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.rightOnclick(edit_num);
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });


        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                listener.changEdit(edit_num);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDialog.show();
    }

    public static void dialog2BtnEiteText1(final Context context, CharSequence msg, String btnLeftName, String btnRightName, final Dialog2EditTextListener listener, double restrictCount, String defaultString, int accuracy) {
        // Variant of dialog2BtnEiteText on dialog_2_btn_edittext1. Here restrictCount -1 always
        // means free text. The buttons dismiss before calling the listener, and no keyboard window
        // flags are set, so the soft keyboard is not forced open.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_2_btn_edittext1, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_2_btn_edittext1, null);
        }
        final Dialog mDialog = getDialog(context, view);
        LinearLayout mLLroot = (LinearLayout) view.findViewById(R.id.root);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        final EditText edit_num = (EditText) view.findViewById(R.id.edit_num);
        //double     restrictCount,    //限制最大值 ( -1 则没有限制)
        //int        accuracy        //精确小数点以后多少位(0代表精确到整数位)

        if (btnLeftName.contains("`") || btnRightName.contains("`")) {
            btnLeftName = btnLeftName.replaceAll("`", "");
            btnRightName = btnRightName.replaceAll("`", "");
        }
        if (restrictCount == -1) {
            //没有任何限制
            edit_num.setInputType(InputType.TYPE_CLASS_TEXT);

        } else {
            // Same limit rule as dialog2BtnEiteText: a negative restrictCount other than -1
            // becomes 999.
            if (accuracy == 0) {
                edit_num.setInputType(InputType.TYPE_CLASS_NUMBER);
                //该限制极大值为-1则无限制， 否则 以restrictCount为限制
                edit_num.addTextChangedListener(TextRestrictWatcher.newInstance(edit_num, restrictCount < 0 ? 999 : restrictCount, 10001));
            } else {
                edit_num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                //该限制极大值为-1则无限制， 否则 以restrictCount为限制
                TextRestrictWatcher watcher = TextRestrictWatcher.newInstance(edit_num, restrictCount < 0 ? 999 : restrictCount);
                watcher.setAfterDot(accuracy);//精确小数点以后多少位(0代表精确到整数位)
                edit_num.addTextChangedListener(watcher);
            }
        }

        if (!TextUtils.isEmpty(defaultString)) {
            edit_num.setText(defaultString);
        }
        edit_num.setSelection(edit_num.getText().length());
        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(btnLeftName))
            mTvCancel.setText("取消");
        else
            mTvCancel.setText(btnLeftName);

        if (TextUtils.isEmpty(btnRightName))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnRightName);

        mLLroot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                // Dismissed first, so the callback runs with the dialog already closed; the
                // confirm button does the same.
                mDialog.dismiss();
                if (listener != null) {
                    listener.leftOnclick();
                }
                MethodInfo.onClickEventEnd();
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                if (listener != null) {
                    listener.rightOnclick(edit_num);
                }
                MethodInfo.onClickEventEnd();
            }
        });


        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                listener.changEdit(edit_num);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });

        mDialog.show();
    }

    /**
     * 删除,编辑弹出框
     */
    public static void dialogEditerDelete(final Context context, final EditerDeleteListener listener) {
        // Edit-or-delete menu; each choice reports its callback and closes, and a cancel reports
        // nothing.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_editer_delete, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_editer_delete, null);
        }
        final Dialog mDialog = getDialog(context, view);
        TextView tvEditer = (TextView) view.findViewById(R.id.tv_editer);
        tvEditer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.editer();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.delete();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.show();
    }

    /**
     * 选择支付状态弹出框
     */
    public static void dialogOpenAndClose(final Context context, String paymentStatus, final SelectItemListener listener) {
        // A single toggle option: when paymentStatus equals PayStatus.YJQN.code the option reads
        // 打开; any other value, null included, reads 关闭.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_open_close, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_open_close, null);
        }
        final Dialog mDialog = getDialog(context, view);
        final TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
        if (PayStatus.YJQN.code.equals(paymentStatus)) {
            tv_select.setText("打开");
        } else {
            tv_select.setText("关闭");
        }
        tv_select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    // The listener receives the label text itself, 打开 or 关闭, not a code.
                    listener.selectItem(tv_select.getText().toString());
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.show();
    }

    /**
     * 删除提示框
     */
    public static void dialogDelete(final Context context, final DeleteListener listener) {
        // One delete option that reports delete and closes; a cancel reports nothing.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_delete, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_delete, null);
        }
        final Dialog mDialog = getDialog(context, view);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.delete();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.show();
    }

    /**
     * 首页特殊单切换 listView
     */
    public static Dialog DialogHomeSpecial(final Context context, List<SpecialTitleBean> list, final DialogHomeSpacialListener listener) {
        // Picker for special order types; it returns the shown dialog so the caller can close it.
        // The adapter is built with the view's context and kept in the static dialogAdapter.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_home_special_select, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_home_special_select, null);
        }
        final Dialog mDialog = getDialog(context, view);
        ListView mLvSchedule = (ListView) view.findViewById(R.id.lv_listview);
        View root_layout = view.findViewById(R.id.root);
        // Tapping the root reports onRootViewClick and closes; listener is used without a null
        // check here and in item clicks, so it must be non-null.
        root_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                listener.onRootViewClick();
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        dialogAdapter = new DialogSimpleAdapter(view.getContext());
        dialogAdapter.addListBottom(list);
        dialogAdapter.setShowHook(true);
        mLvSchedule.setAdapter(dialogAdapter);

        mLvSchedule.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, MyDialog.class);
                // setIndex marks the chosen row on the shared adapter before the listener runs, so
                // anything reading dialogAdapter during the callback sees the new index.
                dialogAdapter.setIndex(position);
                listener.onItemClick(parent, view, position, id);
                mDialog.dismiss();
                MethodInfo.onItemClickEnd();
            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        mDialog.show();
        // Returned after show, so it is already visible.
        return mDialog;
    }

    /**
     * 二维码
     */
    public static void dialogQRCode(Context context, String url, boolean isOnlyImg, String title, String bottom) {
        // Renders url as a QR code 260dp square, converted to pixels by DensityUtils, with the
        // ic_qr_code_center bitmap passed to CreateQRBarCodeUtil.createQRImage. Back press and the
        // close icon dismiss it.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_qr_code, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_qr_code, null);
        }
        final Dialog mDialog = getDialog(context, view);
        setDialogWidth(mDialog);
        ImageView mImgClose = (ImageView) view.findViewById(R.id.imgClose);
        ImageView mImgQR = (ImageView) view.findViewById(R.id.iv_qr_code);
        TextView mTvQRCode = (TextView) view.findViewById(R.id.tv_qr_code);
        TextView mTvQRCodeTitle = (TextView) view.findViewById(R.id.tvQrCode);

        Bitmap mBitmap = BitmapFactoryInstrumentation.decodeResource(context.getResources(),R.mipmap.ic_qr_code_center);
        mImgQR.setImageBitmap(CreateQRBarCodeUtil.createQRImage(url, DensityUtils.dip2px(context, 260.0F),
                DensityUtils.dip2px(context, 260.0F), mBitmap));

        mImgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        setKeyListener(mDialog);
        // The title and bottom texts are set unconditionally, so null or empty values leave those
        // views blank.
        mTvQRCodeTitle.setText(title);
        mTvQRCode.setText(bottom);
        mDialog.show();
    }

    /**
     * mDialog 宽度
     */
    public static void setDialogWidth(Dialog mDialog) {
        // Writes 80% of the display width into the window's attribute object; the cast truncates,
        // so both a 1080 and a 1081 pixel display give a width of 864.
        Display display = mDialog.getWindow().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (display.getWidth() * 0.8); //宽度设置为屏幕的0.8
    }

    /**
     * 按手机返回键不能取消对话框, 按下返回键时关闭对话框
     *
     * @param mDialog
     */
    public static void setKeyListener(final Dialog mDialog) {
        // Turns cancelling off, so neither back nor an outside tap cancels, and then handles back
        // key-down by dismissing; dismiss does not fire an OnCancelListener, so a dialog using
        // this never gets a cancel callback. Returning false leaves the key event unconsumed.
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mDialog.dismiss();
                }
                return false;
            }
        });
    }

    public static void dialog3BtnEiteText(final Context context, CharSequence msg, String btnLeftName, String btnRightName, final Dialog2EditTextListener listener) {
        // Blank numeric phone field on dialog_3_btn_edittext; confirm requires a non-empty value
        // that passes CheckUtil.isMobileNO, otherwise a toast shows and the dialog stays open.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_3_btn_edittext, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_3_btn_edittext, null);
        }
        final Dialog mDialog = getDialog(context, view);
        LinearLayout mLLroot = (LinearLayout) view.findViewById(R.id.root);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        final EditText edit_num = (EditText) view.findViewById(R.id.edit_num);
        edit_num.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(btnLeftName))
            mTvCancel.setText("取消");
        else
            mTvCancel.setText(btnLeftName);

        if (TextUtils.isEmpty(btnRightName))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnRightName);
        mLLroot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.leftOnclick();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    if (TextUtils.isEmpty(edit_num.getText().toString())) {
                        Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    if (!CheckUtil.isMobileNO(edit_num.getText().toString())) {
                        Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    listener.rightOnclick(edit_num);
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });

        // changEdit is called without a null check, as in dialog2BtnEiteText.
        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                listener.changEdit(edit_num);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDialog.show();
    }

    public static void dialogBtnEiteText(final Context context, CharSequence msg, String btnLeftName, String btnRightName, final Dialog2EditTextListener listener, String tel) {
        // Same as dialog3BtnEiteText, except that the field starts with tel and the cursor at its
        // end.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_3_btn_edittext, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_3_btn_edittext, null);
        }
        final Dialog mDialog = getDialog(context, view);
        LinearLayout mLLroot = (LinearLayout) view.findViewById(R.id.root);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        final EditText edit_num = (EditText) view.findViewById(R.id.edit_num);
        edit_num.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit_num.setText(tel);
        edit_num.setSelection(edit_num.getText().length());
        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(btnLeftName))
            mTvCancel.setText("取消");
        else
            mTvCancel.setText(btnLeftName);

        if (TextUtils.isEmpty(btnRightName))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnRightName);
        mLLroot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.leftOnclick();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    if (TextUtils.isEmpty(edit_num.getText().toString())) {
                        Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    if (!CheckUtil.isMobileNO(edit_num.getText().toString())) {
                        Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    listener.rightOnclick(edit_num);
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });

        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                listener.changEdit(edit_num);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDialog.show();
    }

    public static void dialog4BtnEiteText(final Context context, CharSequence msg, String num, String btnLeftName, String btnRightName, final Dialog4EditTextListener listener) {
        // Phone edit with Dialog4EditTextListener, which has no changEdit, so no text watcher is
        // added; confirm relies on CheckUtil.isMobileNO alone, without the separate empty check of
        // the other phone dialogs.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_4_btn_edittext, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_4_btn_edittext, null);
        }
        final Dialog mDialog = getDialog(context, view);
        LinearLayout mLLroot = (LinearLayout) view.findViewById(R.id.root);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        final EditText edit_num = (EditText) view.findViewById(R.id.edit_num);
        // The text and cursor are set before setInputType switches the field to numbers.
        edit_num.setText(num);
        edit_num.setSelection(edit_num.getText().length());
        edit_num.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(btnLeftName))
            mTvCancel.setText("取消");
        else
            mTvCancel.setText(btnLeftName);

        if (TextUtils.isEmpty(btnRightName))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnRightName);
        mLLroot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.leftOnclick();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    if (!CheckUtil.isMobileNO(edit_num.getText().toString())) {
                        Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    listener.rightOnclick(edit_num);
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDialog.show();
    }

    /**
     * 任务清单,已派任务
     */
    public static void setKeyListenerPool(final Dialog mDialog, final DialogTaskPoolListener listener) {
        // Back key-down only calls listener.onBack; the dialog is neither cancelled nor dismissed
        // here, so onBack has to close it when needed. listener must be non-null.
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    listener.onBack();
                }
                return false;
            }
        });
    }

    /**
     * 商城单详情
     */
    public static void dialogCommodityOrder(final Context context, final CommodityOrderBean.StoreInfo storeInfo) {
        // Shows a store's name, address and phone; storeInfo must be non-null.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_commodity_order, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_commodity_order, null);
        }
        final Dialog mDialog = getDialog(context, view);
        TextView tvServiceStation = (TextView) view.findViewById(R.id.tvServiceStation);
        TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
        TextView tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        TextView tvCallPhone = (TextView) view.findViewById(R.id.tvCallPhone);

        tvServiceStation.setText(storeInfo.storeName);
        tvAddress.setText("地址：" + storeInfo.storeAddress);
        // An empty storeTel shows just the 电话： label.
        if (!TextUtils.isEmpty(storeInfo.storeTel)) {
            tvPhone.setText("电话：" + storeInfo.storeTel);
        } else {
            tvPhone.setText("电话：");
        }

        // The call button passes storeTel as it is to PhoneUtils.call and then closes.
        tvCallPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                PhoneUtils.call(context, storeInfo.storeTel);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.show();
    }

    /**
     * 更换表费权力不能退出
     */
    public static void dialogChangeMeterNoCloseD(Context context, String oldMeterCount, String payType, String payMoney,
                                                 String gasCount, String syval, final Dialog1Listener listener) {
        // Meter change summary that is not cancelable; only the confirm button, which reports
        // centerOnclick, closes it.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_meter_change, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_meter_change, null);
        }
        final Dialog mDialog = getDialog(context, view);
        mDialog.setCancelable(false);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tv_old_meter = (TextView) view.findViewById(R.id.tv_old_meter);
        TextView tv_paid_type = (TextView) view.findViewById(R.id.tv_paid_type);
        TextView tv_paid_money = (TextView) view.findViewById(R.id.tv_paid_money);
        TextView tv_gas_count = (TextView) view.findViewById(R.id.tv_gas_count);
        TextView tv_deposit_amount = (TextView) view.findViewById(R.id.tv_deposit_amount);
        // The prepaid card note shows unless syval is empty or exactly "0.00"; the test compares
        // strings, so "12.50" shows it and so do "0" or "0.0".
        if (!TextUtils.isEmpty(syval) && !"0.00".equals(syval)) {
            tv_deposit_amount.setText("*含磁卡预存金额" + syval + "元");
            tv_deposit_amount.setVisibility(View.VISIBLE);
        } else {
            tv_deposit_amount.setVisibility(View.GONE);
        }
        tv_old_meter.setText(oldMeterCount);
        tv_paid_type.setText(payType);
        tv_paid_money.setText(payMoney);
        tv_gas_count.setText(gasCount);
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.centerOnclick();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        mDialog.show();
    }

    /**
     * 强制二级约 用户确认弹出框
     */
    public static void dialogForceToast(Context context, final ForceToastListener listener) {
        // Confirmation with a checkbox; cancelable, with no cancel callback.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_force_toast, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_force_toast, null);
        }
        final Dialog mDialog = getDialog(context, view);
        mDialog.setCancelable(true);

        final CheckBox cb = (CheckBox) view.findViewById(R.id.cb);

        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                // Only a checked box writes force_toast=true through SpUtil; an unchecked box
                // leaves any stored value as it was, so this dialog never resets the flag.
                if (cb.isChecked()) {
                    SpUtil.putBooleanShareData("force_toast", true);
                }
                if (listener != null) {
                    listener.onClick();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.show();
    }

    /**
     * 入户安规
     *
     * @param context
     * @param title
     * @param msg
     * @param urlMsg
     * @param sureMsg
     * @param listener
     */
    public static void dialogSincerity(final Context context, String title, String msg, String urlMsg, String sureMsg, final SincerityDialogListener listener) {
        // Not cancelable; the close icon reports cancle and the confirm button onSure, and both
        // close.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_sincerity, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_sincerity, null);
        }
        final Dialog mDialog = getDialog(context, view);
        mDialog.setCancelable(false);
        // A null msg becomes empty so the concatenation and the span offsets start from length 0.
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        SpannableStringBuilder spanTxt = new SpannableStringBuilder();
        spanTxt.append(msg + urlMsg);
        if (!TextUtils.isEmpty(urlMsg)) {
            // Both spans cover exactly the urlMsg part: with msg 请阅读 (3 chars) and urlMsg 安规 (2
            // chars), they run from 3 to 5. A tap on that part calls onText and leaves the dialog
            // open.
            spanTxt.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_0087ad)), msg.length(), msg.length() + urlMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTxt.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onText();
                    }
                }
            }, msg.length(), msg.length() + urlMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        ImageView iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
        tvTitle.setText(title);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());//设置链接可点击
        tvMessage.setText(spanTxt);
        tvConfirm.setText(sureMsg);
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.onSure();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        iv_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.cancle();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.show();
    }

    /**
     * 通告dialog
     *
     * @param context
     * @param title
     * @param msg
     * @return
     */
    public static Dialog dialogfork(final Context context, String title, String msg) {
        // Notice dialog returned to the caller after show; msg must be non-null, and only the fork
        // icon or a cancel closes it.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_fork, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_fork, null);
        }
        final Dialog mDialog = getDialog(context, view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_fork);
        tvTitle.setText(title);
        tvMsg.setText(msg);
        // Text longer than 150 characters becomes scrollable inside the message view, so 151
        // characters scroll and 150 do not.
        if (msg.length() > 150) {
            tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        iv_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.show();
        return mDialog;
    }

    /**
     * 服务分类隐藏备注
     * dialog
     *
     * @param context
     * @param title
     * @param msg
     * @return
     */
    public static Dialog dialogHiddenRemarks(final Context context, String title, String msg, final HiddenRemarkDialogListener listener) {
        // Remark editor that is not cancelable; the counter shows the current length over 50.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_hidden_remark, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_hidden_remark, null);
        }
        final Dialog mDialog = getDialog(context, view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        final EditText tvMsg = (EditText) view.findViewById(R.id.et);
        final TextView tv_restrict = (TextView) view.findViewById(R.id.tv_restrict);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv);
        tvTitle.setText(title);
        // The watcher is added before setText(msg), so the counter already matches the initial
        // remark; the 50 is only displayed, and no filter is set here.
        tvMsg.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                if (s != null && s.length() > 0) {
                    tv_restrict.setText(s.length() + "/50");
                } else {
                    tv_restrict.setText("0/50");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        tvMsg.setText(msg);
        // Confirm passes the full current text, possibly empty, to centerOnclick and closes; as
        // the dialog is not cancelable, this is the only exit.
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.centerOnclick(tvMsg.getText().toString());
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.setCancelable(false);
        mDialog.show();
        return mDialog;
    }

    /**
     * 二维码(不带有标题)
     *
     * @param context
     * @param url
     */
    public static void dialogQRCodeNew(Context context, String url) {
        // Uses the invite title, which also selects the generated-QR branch of the full form.
        String title = "请邀请用户扫码评价";
        dialogQRCodeNew(title, context, url);
    }

    /**
     * 显示二维码
     *
     * @param title
     * @param context
     * @param url
     */
    public static void dialogQRCodeNew(String title, Context context, String url) {
        // A title equal to the invite text makes url the content of a 250dp QR code; any other
        // title treats url as an image address loaded by ImageLoader with stance_icon in the
        // display options.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_qr_code_new, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_qr_code_new, null);
        }
        final Dialog mDialog = getDialog(context, view);
        TextView tvClose = (TextView) view.findViewById(R.id.close);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView imgQR = (ImageView) view.findViewById(R.id.qr_img);
        Resources res = context.getResources();

        if (TextUtils.equals("请邀请用户扫码评价", title)) {
            Bitmap mBitmap = BitmapFactoryInstrumentation.decodeResource(res, R.mipmap.ic_qr_code_center);
            imgQR.setImageBitmap(CreateQRBarCodeUtil.createQRImage(url, DensityUtils.dip2px(context, 250.0F),
                    DensityUtils.dip2px(context, 250.0F), mBitmap));
        } else {
            ImageLoader.getInstance().displayImage(url, imgQR, ImageLoaderHelper.getInstance(context).getDisplayOptions(context.getResources().getDrawable(R.mipmap.stance_icon)));
        }


        tvTitle.setText(title);

        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        // Back press and the close text dismiss it.
        setKeyListener(mDialog);
        mDialog.show();
    }

    /**
     * 关单,撤单提醒标签
     *
     * @param context
     * @param lables
     * @param btnStr
     * @param listener
     */
    public static void dialog1BtnLable(final Context context, List<String> lables, String btnStr, final Dialog1Listener listener) {
        // Shows each label as a bordered tag in an XCFlowLayout with one confirm button; lables
        // must be non-null, and the dialog is not cancelable.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_1_btn_lable, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_1_btn_lable, null);
        }
        final Dialog mDialog = getDialog(context, view);
        mDialog.setCancelable(false);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        XCFlowLayout mLlLable = (XCFlowLayout) view.findViewById(R.id.flowlayout);
        // One MarginLayoutParams instance is shared by every tag, giving each a 20 right and 10
        // top and bottom margin; margins and padding here are pixels, not dp.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.leftMargin = 0;
        lp.rightMargin = 20;
        lp.topMargin = 10;
        lp.bottomMargin = 10;
        for (int i = 0; i < lables.size(); i++) {
            TextView tv = new TextView(mDialog.getContext());
            tv.setText(lables.get(i));
            tv.setTextSize(14f);
            tv.setPadding(20, 10, 20, 10);
            tv.setTextColor(Color.parseColor("#00a2d0"));
            tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_stroke_dedede));
            tv.setTag("1");
            mLlLable.addView(tv, lp);
        }

        if (TextUtils.isEmpty(btnStr))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnStr);
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    listener.centerOnclick();
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });

        // Same Activity precondition and finishing check as dialog1Btn.
        if (!((Activity) context).isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * 燃气表表务提醒
     *
     * @param context
     * @param title
     * @param msg
     * @param btnLeftName
     * @param btnRightName
     * @param listener
     */
    public static void dialog2BtnMeterWarn(final Context context, String title, CharSequence msg, String btnLeftName,
                                           String btnRightName, final Dialog2Listener listener) {
        // Same behaviour as the titled dialog2Btn on dialog_2_btn_meter_warn, except that the
        // message gravity is not set.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_2_btn_meter_warn, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_2_btn_meter_warn, null);
        }
        final Dialog mDialog = getDialog(context, view);
        LinearLayout mLLroot = (LinearLayout) view.findViewById(R.id.root);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tvMsg);
        TextView mTvTitle = (TextView) view.findViewById(R.id.tvtitle);

        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(msg))
            mTvMsg.setVisibility(View.GONE);
        else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(btnLeftName))
            mTvCancel.setText("取消");
        else
            mTvCancel.setText(btnLeftName);

        if (TextUtils.isEmpty(btnRightName))
            mTvConfirm.setText("确定");
        else
            mTvConfirm.setText(btnRightName);
        mLLroot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    try {
                        listener.leftOnclick();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                if (listener != null) {
                    try {
                        listener.rightOnclick();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });

        mDialog.show();
    }

    public static void dialog1HiddenHint(Context context) {
        // Image-only hint that is not cancelable; a tap on the image closes it, and it is not
        // shown while the activity is finishing.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_hidden_hint, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_hidden_hint, null);
        }
        final Dialog mDialog = getDialog(context, view);
        mDialog.setCancelable(false);
        ImageView dialog_hidden_hint_iv = (ImageView) view.findViewById(R.id.dialog_hidden_hint_iv);
        dialog_hidden_hint_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        if (!((Activity) context).isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * 激励详情 详情dialog
     */
    public static void dialogExcitationOrderDetail(Context context, ExcitationOrderDetailBean orderDetail, boolean isDay) {
        // Reward detail for one order on a full-screen dialog that is not cancelable; orderDetail
        // must be non-null, and its amounts must be non-null too.
        View view = null;
        LayoutInflater from = LayoutInflater.from(context);
        if (!(from instanceof LayoutInflater)){
            view = from.inflate(R.layout.dialog_exication_order_detail, null);
        }else {
            view = XMLParseInstrumentation.inflate(from, R.layout.dialog_exication_order_detail, null);
        }
        final Dialog mDialog = new Dialog(context, R.style.DialogFullScreen);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        LinearLayout llOrder = (LinearLayout) view.findViewById(R.id.llayout_order);
        // The order block starts hidden and each present field below turns it back on, so it
        // appears once at least one of finish time, company, order number or address is set; each
        // missing field hides only its own row.
        llOrder.setVisibility(View.GONE);
        //完成时间
        TextView orderFinishData = (TextView) view.findViewById(R.id.tv_order_finish_data);
        LinearLayout llOrderTime = (LinearLayout) view.findViewById(R.id.llayout_order_time);

        // A finish time of 0 means none; any other value is taken as epoch milliseconds and
        // formatted with DateUtils.fullPattern2.
        if (orderDetail.getFinishTime() != 0) {
            llOrder.setVisibility(View.VISIBLE);
            orderFinishData.setText(DateUtils.format(new Date(orderDetail.getFinishTime()), DateUtils.fullPattern2) + "");
        } else {
            llOrderTime.setVisibility(View.GONE);
        }
        ///公司
        TextView tvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);
        LinearLayout llCompanyName = (LinearLayout) view.findViewById(R.id.llayout_order_company);
        tvCompanyName.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(orderDetail.getCompanyName())) {
            llOrder.setVisibility(View.VISIBLE);
            tvCompanyName.setText(orderDetail.getCompanyName() + "");
        } else {
            llCompanyName.setVisibility(View.GONE);
        }
        //订单号
        TextView orderNo = (TextView) view.findViewById(R.id.tv_order_no);
        LinearLayout llOrderIdNumber = (LinearLayout) view.findViewById(R.id.llayout_order_number);
        orderNo.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(orderDetail.getOrderNo())) {
            llOrder.setVisibility(View.VISIBLE);
            orderNo.setText(orderDetail.getOrderNo() + "");
        } else {
            llOrderIdNumber.setVisibility(View.GONE);
        }
        //地址
        TextView orderAddress = (TextView) view.findViewById(R.id.tv_address);
        LinearLayout llOrderAddress = (LinearLayout) view.findViewById(R.id.llayout_order_address);
        orderAddress.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(orderDetail.getAddress())) {
            llOrder.setVisibility(View.VISIBLE);
            orderAddress.setText(orderDetail.getAddress() + "");
        } else {
            llOrderAddress.setVisibility(View.GONE);
        }

        //金钱
        TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
        TextView tvMoneyStr = (TextView) view.findViewById(R.id.tv_money_str);
        TextView firstAmountStr = (TextView) view.findViewById(R.id.tv_firstAmount_str);
        TextView firstAmount = (TextView) view.findViewById(R.id.tv_firstAmount);
        // Day mode shows the first amount and the commission separately; otherwise only the
        // commission is shown, written into the firstAmount view. Non-negative values get a plus
        // sign and trailing zeros are dropped, so 12.50 shows +12.5元 and -3.00 shows -3元.
        if (isDay) {
            tvMoneyStr.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            firstAmountStr.setVisibility(View.VISIBLE);
            if (orderDetail.getFirstAmount().doubleValue() < 0) {
                firstAmount.setText(orderDetail.getFirstAmount().stripTrailingZeros().toPlainString() + "元");
            } else {
                firstAmount.setText("+" + orderDetail.getFirstAmount().stripTrailingZeros().toPlainString() + "元");
            }
            if (orderDetail.getCommissionAmount().doubleValue() < 0) {
                tvMoney.setText(orderDetail.getCommissionAmount().stripTrailingZeros().toPlainString() + "元，");
            } else {
                tvMoney.setText("+" + orderDetail.getCommissionAmount().stripTrailingZeros().toPlainString() + "元，");

            }
        } else {
            tvMoneyStr.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
            firstAmountStr.setVisibility(View.GONE);
            if (orderDetail.getCommissionAmount().doubleValue() < 0) {
                firstAmount.setText(orderDetail.getCommissionAmount().stripTrailingZeros().toPlainString() + "元");
            } else {
                firstAmount.setText("+" + orderDetail.getCommissionAmount().stripTrailingZeros().toPlainString() + "元");
            }

        }


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvcyclerView);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //设置分割线
        recyclerView.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 15, Color.WHITE));
        ExcitationOrderDetailServiceAdapter adapter = new ExcitationOrderDetailServiceAdapter(context);
        // The adapter is told it is shown inside a dialog before the service items are added.
        adapter.setDialogShow(true);
        recyclerView.setAdapter(adapter);
        adapter.addListBottom(orderDetail.getItemList());

        ImageView ivDialogCancle = (ImageView) view.findViewById(R.id.iv_dialog_cancle);
        ivDialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, MyDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });

        // The cancel icon and confirm both only dismiss; the Activity cast and finishing check
        // match dialog1Btn.
        if (!((Activity) context).isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * 接口类
     */


    public interface Dialog2Listener {
        /**
         * leftOnclick and rightOnclick may throw these checked exceptions; every caller in this
         * class catches and prints them, so they never keep a dialog from closing.
         */
        public void leftOnclick() throws IllegalAccessException, InstantiationException;

        public void rightOnclick() throws InstantiationException, IllegalAccessException;

        /**
         * Called only from an OnCancelListener, that is on a cancel, never after a button or root
         * tap.
         */
        public void dismiss();
    }

    public interface Dialog2EditTextListener {
        /**
         * Called after every text change in the edit dialogs that attach a watcher; the
         * phone-with-validation and alias dialogs attach none.
         */
        public void changEdit(EditText edit_num);

        public void leftOnclick();

        /**
         * Receives the EditText itself, so the caller reads the value and may change it.
         */
        public void rightOnclick(EditText edit_num);

        public void dismiss();
    }

    /**
     * Used only by dialog4BtnEiteText, which has no text watcher.
     */
    public interface Dialog4EditTextListener {
        public void leftOnclick();

        public void rightOnclick(EditText edit_num);

        public void dismiss();
    }

    public interface Dialog1Listener {
        /**
         * centerOnclick runs before the dialog is dismissed in every builder that uses this
         * interface.
         */
        public void centerOnclick();

        public void dismiss();
    }

    public interface Dialog1EditListener {
        /**
         * Receives the raw typed text after validation; dialogBtnEditeChangePirce sets no cancel
         * listener, so dismiss is not called there.
         */
        public void centerOnclick(String str);

        public void dismiss();
    }

    public interface DialogSpinnerListener {
        public void leftOnclick();

        /**
         * rightOnclick must dismiss mDialog itself when done, because the confirm button does not.
         */
        public void rightOnclick(Dialog mDialog, Spinner spCompanyCode);

        public void onSelectSpinnerItemClick(AdapterView<?> parent, View view, int position, long id);

        public void dismiss();
    }

    /**
     * 日程dialog
     */
    public interface DialogScheduleListener {

        /**
         * date is the value of getDate on the tapped schedule row.
         */
        void onclick(String date);
    }

    public interface DialogTaskPoolListener {

        /**
         * onBack is the only back-key path of dialogTaskPool and onSure the only confirm path;
         * both must close the dialog when needed.
         */
        void onBack();

        void onSure(Dialog dialog);

        /**
         * onCheck gets the confirm button so it can change the button's state; the list is redrawn
         * right after it returns.
         */
        void onCheck(int position, Button btnSure);
    }

    public interface DialogMyIncomeYearListener {
        /**
         * year is the string the MyIncomeYearSelectAdapter row reports.
         */
        public void onclick(String year);
    }

    public interface MessageCenterDeleteListener {
        public void sevenDaysAgo();

        public void aMonthAgo();

        public void clearAll();

        public void dismiss();
    }

    public interface UploadPicturesListener {
        public void wifi();

        public void all();

        public void dismiss();
    }

    public interface EditerDeleteListener {
        public void editer();

        public void delete();

        public void dismiss();
    }

    public interface SelectItemListener {
        /**
         * Receives the displayed label, 打开 or 关闭.
         */
        public void selectItem(String chineseStr);
    }

    public interface DeleteListener {
        public void delete();

        public void dismiss();
    }

    public interface DialogHomeSpacialListener {
        /**
         * onRootViewClick and onItemClick are each followed by a dismiss.
         */
        public void onRootViewClick();

        public void onItemClick(AdapterView<?> parent, View view, int position, long id);

        public  void dismiss();
    }

    public interface ForceToastListener {
        /**
         * Runs after the force_toast flag has been stored when the box was checked.
         */
        public void onClick();
    }

    public interface SincerityDialogListener {
        public void onSure();

        public void cancle();

        /**
         * onText runs on the link tap without closing the dialog.
         */
        public void onText();
    }

    public interface HiddenRemarkDialogListener {
        /**
         * Receives the full text of the remark field, which may be empty.
         */
        public void centerOnclick(String remarks);
    }
}
