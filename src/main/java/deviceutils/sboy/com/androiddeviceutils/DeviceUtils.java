/*
 * Static helpers that read telephony details (device and subscriber identifiers, line number,
 * operator name, slot count and per-slot SIM readiness) and open an SMS compose screen. Each
 * telephony getter rejects a null context and then goes through GetTelephonyManager. That method
 * caches one TelephonyManager in a static field, taken from the first caller's application
 * context, and all later calls share it. SIM readiness uses a separately cached TelephonyInfo.
 * SendSMS uses neither cache.
 */
package deviceutils.sboy.com.androiddeviceutils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Android设备信息获取工具类
 * */
public class DeviceUtils
{
    public static final String EXCEPTION_CONTEXT_NULL = "Shit!!! Context is NULL!!!";
    /**
     * Stays null until the first GetTelephonyManager call, then is returned for every caller
     * whatever context they pass.
     */
    private static TelephonyManager _telephonyManager = null;
    private static TelephonyInfo telephonyInfo;

    /**
     * 获取Android设备唯一标识
     * @return 返回获得的IMEI码
     * */
    public static String GetIMEI(Context context)
    {
        // The explicit check makes a null context fail with the shared message instead of inside
        // getApplicationContext.
        if(context == null) throw new NullPointerException(EXCEPTION_CONTEXT_NULL);
        TelephonyManager tm = GetTelephonyManager(context);
        return tm.getDeviceId();
    }

    /**
     * 获取Android设备用户的唯一标识
     * @return 返回获得的IMSI号码
     * */
    public static String GetIMSI(Context context)
    {
        if(context == null) throw new NullPointerException(EXCEPTION_CONTEXT_NULL);
        TelephonyManager tm = GetTelephonyManager(context);
        return tm.getSubscriberId();
    }

    /**
     * 系统服务--获取本机号码
     * @return 返回Android设备SIM卡的电话号码
     * */
    public static String GetLineNumber(Context context)
    {
        if(context == null) throw new NullPointerException(EXCEPTION_CONTEXT_NULL);
        TelephonyManager tm = GetTelephonyManager(context);
        return tm.getLine1Number();
    }

    /**
     * 系统服务--获取运营商名称
     * @return 返回Android设备SIM卡运营商名称
     * */
    public static String GetNetworkOperatorName(Context context)
    {
        if(context == null) throw new NullPointerException(EXCEPTION_CONTEXT_NULL);
        TelephonyManager tm = GetTelephonyManager(context);
        return tm.getNetworkOperatorName();
    }
    
    /**
     * 系统服务--获取SIM卡槽数量
     * @return 返回Android设备SIM卡槽数量(API 23以下默认返回2)
     * */
    public static int GetPhoneCount(Context context)
    {
    	if(context == null) throw new NullPointerException(EXCEPTION_CONTEXT_NULL);
    	// Below API 23 (M), getPhoneCount is never called, so a single-slot phone on API 22 still
    	// reports 2.
    	int result = 2;
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    	{
    		TelephonyManager tm = GetTelephonyManager(context);
    		result = tm.getPhoneCount();
    	}
    	return result;
    }
    
    /**
     * 获取指定卡槽的SIM卡是否就绪
     * @param slotIdx 卡槽序号(0为卡槽1,其他为卡槽2)
     * */
    public static boolean GetSimStateBySlot(Context context, int slotIdx) 
	{
    	if(context == null) throw new NullPointerException(EXCEPTION_CONTEXT_NULL);
    	boolean isReady = true;
    	if(telephonyInfo == null)
    	{
	    	// Built once from the first caller's application context and reused on every later call.
	    	telephonyInfo = TelephonyInfo.getInstance(context.getApplicationContext());
	        // Slot 0 reads SIM1; any other index, such as 1, -1 or 5, reads SIM2.
	        if(slotIdx == 0) isReady = telephonyInfo.isSIM1Ready();
			else isReady = telephonyInfo.isSIM2Ready();
    	}
    	else
    	{
    		if(slotIdx == 0) isReady = telephonyInfo.isSIM1Ready();    		
			else isReady = telephonyInfo.isSIM2Ready();
    	}
		return isReady;
	}
    private static TelephonyManager GetTelephonyManager(Context context)
    {
        if(context == null) throw new NullPointerException(EXCEPTION_CONTEXT_NULL);
        // Only the first non-null context decides which manager is cached.
        if(_telephonyManager == null)
        {
            _telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        }
        return _telephonyManager;
    }
    /**
     * 发送短信
     * @param phoneNumber 短信接收方号码
     * @param content 短信内容
     * */
    public static void SendSMS(Context context, String phoneNumber, String content)
    {
        // This builds an ACTION_VIEW intent that opens a compose screen filled with the address
        // and body extras. Unlike the telephony methods, context is not checked here, so null
        // fails at startActivity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("vnd.android-dir/mms-sms");
        intent.putExtra("address", phoneNumber);
        intent.putExtra("sms_body", content);
        context.startActivity(intent);
    }
}
