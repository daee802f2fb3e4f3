/*
 * Reads optional settings from an XML asset (esconfig.xml by default) for two transport modes: 1
 * selects the audio element and 2 the bluetooth element. The constructor parses the file once into
 * xml. Each integer getter then looks up the mode's child element, reads one attribute and parses
 * it with a fallback. When the file, the element or the attribute is absent, or the number is
 * malformed, the integer getters return their DEFAULT_* constant.
 */
package com.mividex.transmit.config;

import android.content.Context;
import android.text.TextUtils;

import com.mividex.transmit.util.FileUtil;
import com.mividex.transmit.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class EsConfig
{
    private final static String TAG = EsConfig.class.getSimpleName();
	private final static String CONFIG_FILE_NAME = "esconfig.xml";
	private final static String ELEM_BT = "bluetooth";
    private final static String ELEM_AUDIO = "audio";
	private final static String ELEM_SN_PATTERN = "sn-pattern";
    private final static String ELEM_CUSTOMER = "customer";
    private final static String KEY_CLIENT_ID = "clientId";
	private final static String KEY_APDU_SEND_MODE = "apduMode";
	private final static String KEY_PIN_EXTAUTH_MODE = "authMode";
	private final static String KEY_PIN_CHANGE_MODE = "changeMode";
	private final static String KEY_PIN_CONVERT_MODE = "convertMode";
	private final static String KEY_REQUIRE_AUTH = "requireAuth";


	private final static int DEFAULT_APDU_MODE = 0;
	private final static int DEFAULT_AUTH_MODE = 1;
	private final static int DEFAULT_CHANGE_MODE = 1;
	private final static int DEFAULT_CONVERT_MODE = 2;
    private final static int DEFAULT_CLIENT_ID = 0;
	private final static boolean DEFAULT_REQUIRE_AUTH = true;

	private Context mContext = null;
	private XMLElement xml;


	/**
	 * Not a cache: each call builds a new EsConfig and reads the asset again.
	 */
	public static synchronized EsConfig createInstance(Context ctx){
		return createInstance(ctx, CONFIG_FILE_NAME);
	}

	public static synchronized EsConfig createInstance(Context ctx, String filename)
	{
		return new EsConfig(ctx, filename);
	}

    /**
     * On IOException xml stays null. Every integer getter then returns its default, hasConfig
     * returns false and getSNPattern returns null.
     */
    private EsConfig(Context ctx, String filename) {
		mContext = ctx.getApplicationContext();
		InputStream is = null;
		try {
			is = FileUtil.openAssetsFile(mContext, filename);
			xml = new XMLElement(is);
			is.close();
		} catch (IOException e) {
			LogUtil.w(TAG, "no esconfig file");
		}
	}

    // 1 = audio, 2 = bluetooth
    private String elementName(int mode){
        // Any mode other than 1 or 2 gives a null element name.
        switch (mode){
            case 2:
                return ELEM_BT;
            case 1:
                return ELEM_AUDIO;
            default:
                return null;
        }
    }


	/**
	 * Trims before parsing, so " 3 " yields 3; "3a" logs a warning and yields defaultValue.
	 */
	private int parseInt(String str, int defaultValue){
		if(TextUtils.isEmpty(str))
			return defaultValue;
		try{
			str = str.trim();
			return Integer.parseInt(str);
		}catch (Exception e){
			LogUtil.w(TAG, e.getLocalizedMessage());
		}
		return defaultValue;
	}

    protected XMLElement getXmlElement(int mode){
        if(xml == null){
            return null;
        }
        String name = elementName(mode);
        return xml.getChildByName(name);
    }

    /**
     * True only when the file was loaded and getChildrenByName returns a non-null list for the
     * mode's element name.
     */
    public boolean hasConfig(int mode){
        if(xml == null){
            return false;
        }

        String name = elementName(mode);
        List<XMLElement> list = xml.getChildrenByName(name);
        return list != null;
    }

    public int getClientId(int mode){
        XMLElement element = getXmlElement(mode);
        if(element == null){
            return DEFAULT_CLIENT_ID;
        }
        String value = element.getAttribute(KEY_CLIENT_ID);
        return parseInt(value, DEFAULT_CLIENT_ID);
    }

	/**
	 * For example, apduMode="1" returns 1, while a missing attribute or a missing bluetooth
	 * element for mode 2 returns 0.
	 */
	public int getApduMode(int mode){
        XMLElement element = getXmlElement(mode);
        if(element == null){
            return DEFAULT_APDU_MODE;
        }
        String value = element.getAttribute(KEY_APDU_SEND_MODE);
        return parseInt(value, DEFAULT_APDU_MODE);
	}

	public int getPinExtAuthMode(int mode){
        XMLElement element = getXmlElement(mode);
        if(element == null){
            return DEFAULT_AUTH_MODE;
        }
        String value = element.getAttribute(KEY_PIN_EXTAUTH_MODE);
        return parseInt(value, DEFAULT_AUTH_MODE);
	}

	public int getPinChangeMode(int mode){
        XMLElement element = getXmlElement(mode);
        if(element == null){
            return DEFAULT_CHANGE_MODE;
        }
        String value = element.getAttribute(KEY_PIN_CHANGE_MODE);
        return parseInt(value, DEFAULT_CHANGE_MODE);
	}

	public int getPinConvertMode(int mode){
        XMLElement element = getXmlElement(mode);
        if(element == null){
            return DEFAULT_CONVERT_MODE;
        }
        String value = element.getAttribute(KEY_PIN_CONVERT_MODE);
        return parseInt(value, DEFAULT_CONVERT_MODE);
	}



	/**
	 * Returns the text of the top-level sn-pattern element, or null when the file or the element
	 * is absent.
	 */
	public String getSNPattern(){
		if(xml != null){
			XMLElement element = xml.getChildByName(ELEM_SN_PATTERN);
            if(element == null)
                return null;
			return element.getText();
		}
		return null;
	}

	/**
	 * The attribute is read from the element for mode 2 (bluetooth). Boolean.valueOf gives true
	 * only for "true" in any letter case, so "yes" or "1" yields false. A missing file, element or
	 * attribute keeps the default, true.
	 */
	public boolean isRequireAuth(){
		boolean bRequireAuth = DEFAULT_REQUIRE_AUTH;
		if(xml != null){
			XMLElement customer = getXmlElement(2);
			if(customer == null){
				return bRequireAuth;
			}
			String attr = customer.getAttribute(KEY_REQUIRE_AUTH);
			if(attr == null){
				return bRequireAuth;
			}else{
				bRequireAuth = Boolean.valueOf(attr);
			}
		}
		return bRequireAuth;
	}

}
