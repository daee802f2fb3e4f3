/*
 * Holds the BLE link parameters: it loads a per-phone-model table from the bleConfig.xml asset and
 * keeps each parameter both in BleParamManager and in the private "BleParam" SharedPreferences
 * file. The single instance comes from getInstance. Its constructor runs setDefaultParam. That
 * method first applies any asset entry matching this device's model, then pushes the stored write
 * type, write delay and service-discovery delay into BleParamManager. Getters return the stored
 * preference and fall back to BleParamManager's current value. Setters update BleParamManager
 * first and then the preference. GetBleParam packs BleParamManager's live state into an 11-byte
 * array.
 */
package com.mividex.transmit.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.mividex.driver.ble.BleParamManager;
import com.mividex.transmit.util.FileUtil;
import com.mividex.transmit.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EsBleConfig
{
	private final String TAG = EsBleConfig.class.getSimpleName();
    private static final String CONFIG_FILE_NAME = "bleConfig.xml"; // 配置文件在assets文件夹中的名字
    private static final String ELEM_PHONE = "phone";                // 节点标签
    private static final String ATTR_MODEL = "model";                // 手机型号的属性名
    private static final String ATTR_DELAY = "delay";                // 手机通信间隔的属性名
    private static final String ATTR_WRITE_DEFAULT_TYPE = "write_default_type";  // 写设备时默认是否为写无回应
    private static final int DEFAULT_DELAY = 0; // 默认延时
    private static final int DEFAULT_WRITE_TYPE = 0; // 默认写的方式
	/**
	 * Volatile so that the double-checked locking in getInstance never hands another thread a
	 * reference to a partly built instance.
	 */
	private static volatile EsBleConfig mInstance = null;
	/**
	 * Static and shared by the class; stays null when the asset cannot be read, which makes
	 * getPhoneList return null and skips model matching.
	 */
	private static XMLElement xml = null;
	private Context mContext = null;
    /**
     * Write type and delay from the asset entry matching this phone model; they stay false and 0
     * when no entry matches, and serve as fallbacks in setDefaultParam.
     */
    private boolean mWriteType = false;
    private int mDelay = 0;

	private EsBleConfig(Context ctx)
    {
		// Keeping the application context means the long-lived singleton does not hold on to the
		// caller's Activity or Service.
		mContext = ctx.getApplicationContext();
		InputStream is = null;
		try {
			is = FileUtil.openAssetsFile(mContext, CONFIG_FILE_NAME);
			xml = new XMLElement(is);
			is.close();
		} catch (IOException e) {
			// A missing or unreadable asset is only logged; construction still goes on to
			// setDefaultParam with xml left as it was.
			e.printStackTrace();
            LogUtil.i(TAG, "read bleConfig file failed");
		}
		// Must run after xml is loaded, because configFromFile reads the phone table from it.
		setDefaultParam();
	}

	/**
	 * ctx is used only by the first call; later calls return the existing instance whatever
	 * context they pass. The second null check inside the lock stops two racing threads from both
	 * constructing.
	 */
	public static EsBleConfig getInstance(Context ctx) {
		if (mInstance == null) {
			synchronized (EsBleConfig.class) {
				if (mInstance == null) {
					mInstance = new EsBleConfig(ctx);
				}
			}
		}
		return mInstance;
	}

    //连接扫描设备的间隔
	public int getMaxInterval()
	{
        // Every accessor opens the same private "BleParam" preferences file, obtained through
        // XMLParseInstrumentation.getSharedPreferences when mContext is a Context.
        SharedPreferences sp;
        if(mContext instanceof Context)
         sp = XMLParseInstrumentation.getSharedPreferences(mContext,"BleParam",Context.MODE_PRIVATE);
        else
         sp = mContext.getSharedPreferences("BleParam",Context.MODE_PRIVATE);
        // A stored value wins; with none stored, BleParamManager's current maximum interval is
        // returned unchanged.
        int MaxInterval = sp.getInt("MaxInterval", BleParamManager.getMaxInterval());
        return MaxInterval;
	}

    //连接扫描设备的窗口
	public int getMinInterval()
    {
        SharedPreferences sp;
        if(mContext instanceof Context)
         sp = XMLParseInstrumentation.getSharedPreferences(mContext,"BleParam",Context.MODE_PRIVATE);
        else
         sp = mContext.getSharedPreferences("BleParam",Context.MODE_PRIVATE);
		return sp.getInt("MinInterval", BleParamManager.getMinInterval());
	}

	public int getDelayAfterWrite()
    {
        SharedPreferences sp;
        if(mContext instanceof Context)
         sp = XMLParseInstrumentation.getSharedPreferences(mContext,"BleParam",Context.MODE_PRIVATE);
        else
         sp = mContext.getSharedPreferences("BleParam",Context.MODE_PRIVATE);
		// The key "sendDatadelay" is shared with setDelayAfterWrite, SetBleParam and
		// setDefaultParam, so all four read and write the same value.
		int DelayAfterWrite = sp.getInt("sendDatadelay", BleParamManager.getDelayAfterWrite());
		return DelayAfterWrite;
	}

	//true=无回复写,false=带回复写
    public boolean getWriteTye()
    {
        SharedPreferences sp;
        if(mContext instanceof Context)
         sp = XMLParseInstrumentation.getSharedPreferences(mContext,"BleParam",Context.MODE_PRIVATE);
        else
         sp = mContext.getSharedPreferences("BleParam",Context.MODE_PRIVATE);
        return sp.getBoolean("writeType", BleParamManager.getWriteType());
    }
    //发现服务的延时
    public int getDiscoverServiceDelay()
    {
        SharedPreferences sp;
        if(mContext instanceof Context)
         sp = XMLParseInstrumentation.getSharedPreferences(mContext,"BleParam",Context.MODE_PRIVATE);
        else
         sp = mContext.getSharedPreferences("BleParam",Context.MODE_PRIVATE);
        // The fallback here is BleParamManager's current value, while setDefaultParam falls back
        // to 0 for the same key.
        return sp.getInt("discoverServiceDelay", BleParamManager.getDiscoverServiceDelay());
    }

    public void setMinInterval(int MinInterval)
    {
        // BleParamManager is updated before persisting, so the new value takes effect even while
        // apply is still writing to disk in the background.
        BleParamManager.setMinInterval(MinInterval);
        SharedPreferences sp;
        if(mContext instanceof Context)
         sp = XMLParseInstrumentation.getSharedPreferences(mContext,"BleParam",Context.MODE_PRIVATE);
        else
         sp = mContext.getSharedPreferences("BleParam",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("MinInterval", MinInterval);
        editor.apply();
    }
    public void setMaxInterval(int MaxInterval)
    {
        BleParamManager.setMaxInterval(MaxInterval);
        SharedPreferences sp;
        if(mContext instanceof Context)
         sp = XMLParseInstrumentation.getSharedPreferences(mContext,"BleParam",Context.MODE_PRIVATE);
        else
         sp = mContext.getSharedPreferences("BleParam",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("MaxInterval", MaxInterval);
        editor.apply();
    }
    public void setWriteTye(boolean WriteType)
    {
        BleParamManager.setWriteType(WriteType);
        SharedPreferences sp;
        if(mContext instanceof Context)
         sp = XMLParseInstrumentation.getSharedPreferences(mContext,"BleParam",Context.MODE_PRIVATE);
        else
         sp = mContext.getSharedPreferences("BleParam",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("writeType", WriteType);
        editor.apply();
    }
    public void setDelayAfterWrite(int delay)
    {
        BleParamManager.setDelayAfterWrite(delay);
        SharedPreferences sp;
        if(mContext instanceof Context)
         sp = XMLParseInstrumentation.getSharedPreferences(mContext,"BleParam",Context.MODE_PRIVATE);
        else
         sp = mContext.getSharedPreferences("BleParam",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("sendDatadelay", delay);
        editor.apply();
    }
    public void setDiscoverServiceDelay(int discoverServiceDelay)
    {
        BleParamManager.setDiscoverServiceDelay(discoverServiceDelay);
        SharedPreferences sp;
        if(mContext instanceof Context)
         sp = XMLParseInstrumentation.getSharedPreferences(mContext,"BleParam",Context.MODE_PRIVATE);
        else
         sp = mContext.getSharedPreferences("BleParam",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("discoverServiceDelay",discoverServiceDelay);
        editor.apply();
    }


    /**
     * configFromFile may write a model-specific write type and delay into the preferences. The
     * reads below then pick those up, so on a matching phone the asset values replace any stored
     * ones at every construction.
     */
    public void setDefaultParam() {
        configFromFile();
        SharedPreferences sp;
        if(mContext instanceof Context)
            sp = XMLParseInstrumentation.getSharedPreferences(mContext,"BleParam",Context.MODE_PRIVATE);
        else
            sp = mContext.getSharedPreferences("BleParam",Context.MODE_PRIVATE);
        // With no stored value, the fields set by configFromFile are used; for an unlisted phone
        // with empty preferences, that gives false and 0.
        boolean writeType = sp.getBoolean("writeType" , mWriteType);
        int sendDatadelay = sp.getInt("sendDatadelay", mDelay);
        int discoverServiceDelay = sp.getInt("discoverServiceDelay", 0);
        BleParamManager.setDiscoverServiceDelay(discoverServiceDelay);
        // SetBleParam also writes both values back to the preferences, so after construction they
        // are always stored.
        SetBleParam(writeType, sendDatadelay);
    }

    /**
     * Layout: byte 0 writeType, bytes 1-4 sendDatadelay big-endian, byte 5 upgradeMode, bytes 6-9
     * upgradeModeDelay big-endian, byte 10 too_fast; flags are 1 or 0. For example, a delay of 300
     * (0x12C) gives bytes 1-4 as 00 00 01 2C.
     */
    public byte[] GetBleParam()
    {
        // One-element arrays act as output holders that BleParamManager.getBleParam fills.
        boolean [] writeType = new boolean[1];
        int [] sendDatadelay = new int[1];
        boolean [] upgradeMode = new boolean[1];
        int [] upgradeModeDelay = new int[1];
        boolean [] too_fast = new boolean[1];
        BleParamManager.getBleParam(writeType,sendDatadelay,upgradeMode,upgradeModeDelay,too_fast);
        byte[] BleParam = new byte[11];
        BleParam[0] = (byte)(writeType[0]?1:0);
        BleParam[1] = (byte)(sendDatadelay[0]>>>24&0xff);
        BleParam[2] = (byte)(sendDatadelay[0]>>>16&0xff);
        BleParam[3] = (byte)(sendDatadelay[0]>>>8&0xff);
        BleParam[4] = (byte)(sendDatadelay[0]&0xff);
        BleParam[5] = (byte)(upgradeMode[0]?1:0);
        BleParam[6] = (byte)(upgradeModeDelay[0]>>>24&0xff);
        BleParam[7] = (byte)(upgradeModeDelay[0]>>>16&0xff);
        BleParam[8] = (byte)(upgradeModeDelay[0]>>>8&0xff);
        BleParam[9] = (byte)(upgradeModeDelay[0]&0xff);
        BleParam[10] = (byte)(too_fast[0]?1:0);
        return BleParam;
    }

    public void SetBleParam(boolean writeType,int sendDatadelay)
    {
        // Both keys go into one editor and one apply, so they are stored together.
        BleParamManager.setBleParam(writeType,sendDatadelay);
        SharedPreferences sp;
        if(mContext instanceof Context)
         sp = XMLParseInstrumentation.getSharedPreferences(mContext,"BleParam",Context.MODE_PRIVATE);
        else
         sp = mContext.getSharedPreferences("BleParam",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = sp.edit();
        editor.putBoolean("writeType", writeType);
        editor.putInt("sendDatadelay", sendDatadelay);
        editor.apply();
    }

    /**
     * One entry of the asset's phone table, built by getPhoneList from a <phone> element's model,
     * write_default_type and delay attributes.
     */
    public class SpecialPhone {
        public String model;
        public boolean defaultWriteType;
        public int delay;
    }

    /**
     * Returns null when xml is null, when getChildrenByName gives null, or when no phone elements
     * exist; otherwise it returns one SpecialPhone per element, in document order.
     */
    private List getPhoneList() {
        if(xml != null){
            List<XMLElement> list = xml.getChildrenByName(ELEM_PHONE);
            if(list != null){
                List<SpecialPhone> phoneList = new ArrayList<SpecialPhone>(list.size());
                for(XMLElement e : list){
                    SpecialPhone phone = new SpecialPhone();
                    phone.model =  e.getAttribute(ATTR_MODEL);
                    int type = parseInt(e.getAttribute(ATTR_WRITE_DEFAULT_TYPE), DEFAULT_WRITE_TYPE);
                    // Only the value 1 selects write-without-response; 0, 2, a missing attribute
                    // or a non-numeric one all give false.
                    phone.defaultWriteType = (type == 1) ? true : false;
                    // For example, delay=" 20 " becomes 20 after trimming, while delay="abc"
                    // prints a stack trace and becomes 0.
                    phone.delay = parseInt(e.getAttribute(ATTR_DELAY), DEFAULT_DELAY);
                    phoneList.add(phone);
                }
                if(phoneList.size() > 0)
                   return phoneList;
                else
                  LogUtil.i("there is no model in bleConfig file");
            }
        }
        return null;
    }


    /**
     * Empty or null text returns defaultVal without trying to parse; any parse failure also ends
     * at defaultVal.
     */
    private int parseInt(String value, int defaultVal){
        if(TextUtils.isEmpty(value))
            return defaultVal;
        try{
            value = value.trim();
            return Integer.parseInt(value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return defaultVal;
    }

    /**
     * Finds the asset entry whose model matches Build.MODEL and applies it to BleParamManager, the
     * preferences and the mWriteType/mDelay fields; it does nothing when there is no table or no
     * match.
     */
    public void configFromFile()
    {
        List phones = getPhoneList();
        if(phones == null)
            return;
        String model = Build.MODEL;
        for(Object o : phones){
            SpecialPhone p = (SpecialPhone)o;
            // The match ignores case, so "sm-g9500" matches a device reporting "SM-G9500"; an
            // entry with no model attribute never matches.
            if(model.equalsIgnoreCase(p.model)) {
                LogUtil.i("special phone: " + model);
                mWriteType = p.defaultWriteType;
                mDelay = p.delay;
                SetBleParam(p.defaultWriteType, p.delay);
                // The first matching entry wins; later duplicates for the same model are ignored.
                break;
            }
        }
    }

}
