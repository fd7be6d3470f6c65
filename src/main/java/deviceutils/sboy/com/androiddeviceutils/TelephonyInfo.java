/*
 * Reports whether the SIM in slot 1 or slot 2 is ready by wrapping the TelephonyManager taken from
 * a Context. Each getInstance call builds a new wrapper. Both public queries go through one
 * private check, which picks the per-slot or the single-SIM API by platform level.
 */
package deviceutils.sboy.com.androiddeviceutils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Android设备SIM卡状态获取类
 * */
public class TelephonyInfo
{
    private final TelephonyManager telephonyManager;

    private TelephonyInfo(TelephonyManager telephonyManager)
    {
        this.telephonyManager = telephonyManager;
    }

    /**
     * 获取SIM卡状态实例
     * @return 返回基于context的TelephonyManager的实例
     * */
    public static TelephonyInfo getInstance(Context context)
    {
        return new TelephonyInfo((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * 卡槽1的SIM卡是否就绪
     * */
    public boolean isSIM1Ready()
    {
        return isSimReady(0);
    }

    /**
     * 卡槽2的SIM卡是否就绪
     * */
    public boolean isSIM2Ready()
    {
        return isSimReady(1);
    }

    /**
     * slotIdx is zero-based, so 0 is slot 1 and 1 is slot 2.
     */
    private boolean isSimReady(int slotIdx)
    {
        int state;
        // getSimState(int) exists only from API 26: older devices read SIM 1 alone and SIM 2 is not ready.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) state = telephonyManager.getSimState(slotIdx);
        else if(slotIdx == 0) state = telephonyManager.getSimState();
        else return false;
        // Only SIM_STATE_READY counts. Absent, locked, unknown or any other state returns false.
        return state == TelephonyManager.SIM_STATE_READY;
    }
}
