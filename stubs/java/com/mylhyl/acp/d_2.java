// Stand-in for the Acp permission library's options (short name d_2), which is not served.
package com.mylhyl.acp;

public class d_2 {
    public String[] permissions = new String[0];

    public static class a_2 {
        private final d_2 options = new d_2();

        public a_2 a(String... permissions) {
            options.permissions = permissions;
            return this;
        }

        public d_2 a() {
            return options;
        }
    }
}
