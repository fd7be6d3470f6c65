/*
 * Robolectric tests for the static DeviceUtils helpers. Most tests put values on the shadow of the
 * TelephonyManager that DeviceUtils keeps in its static field, then check that the getters return
 * them. Other tests check the SMS compose intent and that a null context is refused.
 */
package deviceutils.sboy.com.androiddeviceutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest
{
    /**
     * One application instance is used both to set up the held manager and as the context for
     * every call.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** DeviceUtils keeps the first manager it is handed for the life of the class: values go on that one. */
    private ShadowTelephonyManager heldManager() throws Exception
    {
        // This call makes DeviceUtils take its manager before the static field is read, so the
        // shadow set up here is the one later calls use.
        DeviceUtils.GetPhoneCount(app);
        Field field = DeviceUtils.class.getDeclaredField("_telephonyManager");
        field.setAccessible(true);
        // The field is static, so get takes null as its receiver.
        return Shadows.shadowOf((TelephonyManager) field.get(null));
    }

    @Test
    public void readsIdentifiers() throws Exception
    {
        ShadowTelephonyManager tm = heldManager();
        tm.setDeviceId("356938035643809");
        tm.setSubscriberId("460001234567890");
        tm.setLine1Number("13800138000");
        tm.setNetworkOperatorName("China Mobile");
        assertEquals("356938035643809", DeviceUtils.GetIMEI(app));
        assertEquals("460001234567890", DeviceUtils.GetIMSI(app));
        assertEquals("13800138000", DeviceUtils.GetLineNumber(app));
        assertEquals("China Mobile", DeviceUtils.GetNetworkOperatorName(app));
    }

    @Test
    public void countsSimSlots() throws Exception
    {
        // A count of 3 comes back unchanged, so the value is not limited to two slots.
        heldManager().setPhoneCount(3);
        assertEquals(3, DeviceUtils.GetPhoneCount(app));
    }

    @Test
    public void tellsWhetherSlotIsReady() throws Exception
    {
        ShadowTelephonyManager tm = heldManager();
        tm.setSimState(0, TelephonyManager.SIM_STATE_READY);
        tm.setSimState(1, TelephonyManager.SIM_STATE_ABSENT);
        assertTrue(DeviceUtils.GetSimStateBySlot(app, 0));
        assertFalse(DeviceUtils.GetSimStateBySlot(app, 1));
        // The states are swapped so that each slot is checked as both ready and not ready.
        tm.setSimState(0, TelephonyManager.SIM_STATE_ABSENT);
        tm.setSimState(1, TelephonyManager.SIM_STATE_READY);
        assertFalse(DeviceUtils.GetSimStateBySlot(app, 0));
        // With only slot 1 READY, the test expects slot -1 to report true.
        assertTrue(DeviceUtils.GetSimStateBySlot(app, -1));
    }

    @Test
    public void composesSms()
    {
        DeviceUtils.SendSMS(app, "10086", "hello");
        // SendSMS starts a compose screen instead of sending the message, so the test inspects the
        // next started activity.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("vnd.android-dir/mms-sms", intent.getType());
        assertEquals("10086", intent.getStringExtra("address"));
        assertEquals("hello", intent.getStringExtra("sms_body"));
    }

    @Test
    public void refusesNullContext()
    {
        // Only GetIMEI is checked for the exact message; the other calls are checked only for the
        // exception type.
        assertEquals(DeviceUtils.EXCEPTION_CONTEXT_NULL,
                assertThrows(NullPointerException.class, () -> DeviceUtils.GetIMEI(null)).getMessage());
        assertThrows(NullPointerException.class, () -> DeviceUtils.GetPhoneCount(null));
        assertThrows(NullPointerException.class, () -> DeviceUtils.GetSimStateBySlot(null, 0));
    }
}
