package v0;

import com.google.android.gms.common.Feature;

/**
 * Features the telemetry service must offer.
 */
public final class d_2 {
    public static final Feature a = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] b = {a};

    private d_2() {
    }
}
