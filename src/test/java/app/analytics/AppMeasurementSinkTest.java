/*
 * Checks which calls AppMeasurementSink passes on: a dynamic proxy records every call that reaches
 * AppMeasurement, and the test compares the list of origins and names that arrive.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppMeasurementSinkTest {

    @Test
    public void dropsRefusedCallsAndPassesTheRestToAppMeasurement() throws Exception {
        // AppMeasurement 17.4.0 hands every call to its frontend (internal.zzhy) when it has one:
        // make getInstance return one whose frontend records the calls.
        final List<String> received = new ArrayList<>();
        Class<?> frontend = Class.forName("com.google.android.gms.measurement.internal.zzhy");
        // Each recorded call is labelled event when its third argument is a Bundle and property
        // otherwise, followed by its first two arguments.
        Object recorder = Proxy.newProxyInstance(frontend.getClassLoader(), new Class<?>[]{frontend},
                (proxy, method, args) -> {
                    received.add((args[2] instanceof Bundle ? "event " : "property ") + args[0] + "/" + args[1]);
                    return null;
                });
        // The private constructor and static field are opened by reflection, before the sink is
        // obtained, so it picks up the recording instance.
        Constructor<AppMeasurement> constructor = AppMeasurement.class.getDeclaredConstructor(frontend);
        constructor.setAccessible(true);
        Field instance = AppMeasurement.class.getDeclaredField("zza");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance(recorder));

        AnalyticsSink sink = AppMeasurementSink.getInstance(RuntimeEnvironment.getApplication());
        sink.logEvent("auto", "level_up", new Bundle());
        // Given a null bundle, this event is still recorded as an event, so a Bundle reaches the
        // recorder in its place.
        sink.logEvent("fcm", "level_up", null);
        sink.setUserProperty("fcm", "first_open_time", 1L);
        sink.setUserProperty("fiam", "_ce1", "x");
        sink.setUserProperty("frc", "_ce1", "x");
        sink.setUserProperty("fcm", "favourite", "x");
        // The static field is cleared right after the calls so no later test gets the recording
        // instance.
        instance.set(null, null);

        // Of six calls three arrive: the auto event and the fcm first_open_time and fiam _ce1
        // properties are dropped.
        assertEquals("[event fcm/level_up, property frc/_ce1, property fcm/favourite]", received.toString());
    }
}
