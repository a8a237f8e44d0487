package com.solrilix.scrollpass;

public final class R {
    private R() {}

    public static final class color {
        private color() {}
        public static int brand = 2131034147;
        public static int gate_bg = 2131034183;
    }

    public static final class drawable {
        private drawable() {}
        public static int ic_stat_scrollpass = 2131165307;
        public static int launch_background = 2131165308;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_background = 2131492865;
        public static int ic_launcher_foreground = 2131492866;
        public static int ic_launcher_round = 2131492867;
    }

    public static final class style {
        private style() {}
        public static int GateTheme = 2131689634;
        public static int LaunchTheme = 2131689635;
        public static int NormalTheme = 2131689636;
    }
}
