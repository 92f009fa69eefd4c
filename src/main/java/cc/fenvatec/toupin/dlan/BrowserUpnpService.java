package cc.fenvatec.toupin.dlan;

import l.c.a.c_2;
import l.c.a.h.v.s;
import l.c.a.h.v.y;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;

public class BrowserUpnpService extends AndroidUpnpServiceImpl{
    // Service configuration limited to the SwitchPower service type, with a 7000 ms interval
    @Override
    public c_2 a() {
        // The anonymous subclass overrides only these two values; the rest keeps the base
        // configuration.
        return new l.c.a.e.c_2() {

            @Override
            public s[] g() {
                return new s[]{
                    new y("SwitchPower")
                };
            }

            @Override
            public int c(){
                return 7000;
            }
        };
    }
}
