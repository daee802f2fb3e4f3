/*
 * Lists the device's notification tones and lets the user preview one and save it.
 * initViewsAndEvents shows a loading state and starts getRingtone, which reads the tones on a
 * background thread. It then switches to the UI thread to mark the saved tone and fill the
 * adapter. Tapping a row moves the selection, remembers that tone's name and uri, and plays it
 * through one reused MediaPlayer. The save button stores name and uri only if a row was tapped,
 * then closes; onDestroy releases the player.
 */
package com.pridezo.emp.ui.mine;

import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.NewMessageToneAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.NewMessageToneBean;
import com.pridezo.emp.utils.CommonClickUtils;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.lib.utils.TLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description 新消息铃声
 */
public class NewMessageToneActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    private NewMessageToneAdapter adapter;
    private RingtoneManager manager;
    private List<NewMessageToneBean> ringtoneList;
    private MediaPlayer mMediaPlayer;
    /**
     * Both stay empty until a row is tapped, and onClick saves nothing while either is empty, so
     * saving without a tap keeps the earlier choice.
     */
    private String soundName="";
    private String soundUrl="";

    @Override
    protected View getLoadingTargetView() {
        return listView;
    }

    @Override
    protected void initByBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("新消息提示音");
        tvRight.setText("保存");
        showLoading();
        getRingtone();
        tvRight.setOnClickListener(this);
        adapter = new NewMessageToneAdapter(this, new NewMessageToneAdapter.OnClickItemListener() {
            @Override
            public void clickItem(NewMessageToneBean messageTone, int position) {
                // After the loop exactly one row, the tapped one, has isSelect true; an empty
                // adapter makes the tap do nothing.
                int len = adapter.getCount();
                if (len>0){
                    for (int i=0;i<len;i++){
                        if (i==position){
                            adapter.getList().get(position).isSelect = true;
                        }else {
                            adapter.getList().get(i).isSelect = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    soundName=messageTone.name;
                    soundUrl=messageTone.uri.toString();
                    startAlarm(messageTone.uri);
                }
            }
        });
        listView.setAdapter(adapter);
    }

    private void startAlarm(Uri uri) {
        // A tap judged too quick after the previous one skips only the preview; the selection and
        // remembered tone were already updated in clickItem.
        if (CommonClickUtils.isFastDoubleClick()) {
            return;
        }
        if (mMediaPlayer==null){
            mMediaPlayer= new MediaPlayer();
            mMediaPlayer.setLooping(false);
        }
        // A preview still playing is stopped so the new tone replaces it instead of overlapping.
        if (mMediaPlayer.isPlaying()){
            mMediaPlayer.stop();
        }
        // reset puts the player back in the idle state, which setDataSource requires before a new
        // source.
        mMediaPlayer.reset();
        try {
            mMediaPlayer.setDataSource(this, uri);
        } catch (IOException e) {
            e.printStackTrace();
            // If the uri cannot be opened, the preview is dropped and the player is left in its
            // reset state.
            return;
        }
        // prepareAsync returns at once; playback starts only in the onPrepared callback registered
        // next.
        mMediaPlayer.prepareAsync();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
    }

    /**
     * 获取通知铃声
     */
    private void getRingtone() {
        new Thread(new Runnable() {
            @Override
            public void run() {
               manager = new RingtoneManager(mContext);
                //只列出通知铃声
                manager.setType(RingtoneManager.TYPE_NOTIFICATION);
                //获得手机上铃声的总个数(由于是从默认铃声开始的,所以个数+1)
               int count =  manager.getCursor().getCount();
               TLog.i(count+"消息音个数");
                ringtoneList=new ArrayList<>();
               //遍历铃声
              for(int i = -1; i < count; i++){
                  NewMessageToneBean messageTone=new NewMessageToneBean();
                  if(i == -1){
                      //默认铃声
                      messageTone.name="跟随系统";
                      messageTone.uri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                      ringtoneList.add(messageTone);
                  }
                  else{
                      //通过Ringtone获得对应下标对象的内容
                      Ringtone ringtone =  manager.getRingtone(i);
                      //记录铃声名和对应的路径
                      messageTone.uri=manager.getRingtoneUri(i);
                      messageTone.name=ringtone.getTitle(NewMessageToneActivity.this.mContext);
                      ringtoneList.add(messageTone);
                  }
              }
                // The adapter and loading views may only be touched on the UI thread, so the
                // results are posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        String saveName= SpUtil.getShareData("notification_sound_name");
                        // With no saved name, the default row at index 0 is selected. Otherwise
                        // every row whose title equals the saved name is marked, and if none
                        // matches, no row starts selected.
                        if (TextUtils.isEmpty(saveName)){
                            ringtoneList.get(0).isSelect = true;
                        }else {
                            for (int i=0;i<ringtoneList.size();i++){
                                if (saveName.equals(ringtoneList.get(i).name)){
                                    ringtoneList.get(i).isSelect = true;
                                }
                            }
                        }
                        adapter.addListBottom(ringtoneList);
                    }
                });
            }
        }).start();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_message_tone;
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources on exit, which also stops any preview still playing.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tvRight:
                // Name and uri are written together, so the two preference entries always describe
                // the same tone.
                if (!TextUtils.isEmpty(soundName)&&!TextUtils.isEmpty(soundUrl)){
                    SpUtil.putShareData("notification_sound_name",soundName);
                    SpUtil.putShareData("notification_sound_url",soundUrl);
                }
                finish();
                break;
            default:
                break;
        }
    }
}
