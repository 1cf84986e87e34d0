package org.ixbedor.oscillationstrial;

public final class R {
    public static final class array {
        public static final int oscillationsnameclass=0x7f050000;
        public static final int shmgraphvochoices=0x7f050001;
        public static final int shmgraphvostops=0x7f050003;
        public static final int shmgraphvotriggers=0x7f050002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int backrepeat=0x7f020000;
        public static final int backrepeatb=0x7f020001;
        public static final int backrepeatw=0x7f020002;
        public static final int bg=0x7f020003;
        public static final int bgb=0x7f020004;
        public static final int bgw=0x7f020005;
        public static final int einstein=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int oscillations=0x7f020008;
        public static final int pause=0x7f020009;
        public static final int play=0x7f02000a;
        public static final int play_pause=0x7f02000b;
        public static final int quiz_btn=0x7f02000c;
        public static final int radio_btn=0x7f02000d;
        public static final int rb_off=0x7f02000e;
        public static final int rb_on=0x7f02000f;
        public static final int round_button=0x7f020010;
        public static final int round_rect=0x7f020011;
        public static final int shmgrapheq=0x7f020012;
    }
    public static final class id {
        public static final int app=0x7f080006;
        public static final int btn01=0x7f08000d;
        public static final int btn02=0x7f08000e;
        public static final int btn03=0x7f080014;
        public static final int btn04=0x7f08000c;
        public static final int btnPP=0x7f080017;
        public static final int btnSS=0x7f080007;
        public static final int cb01=0x7f08001a;
        public static final int cb02=0x7f08001b;
        public static final int chrono=0x7f080018;
        public static final int duration=0x7f080019;
        public static final int et01=0x7f080015;
        public static final int et02=0x7f080016;
        public static final int gv01=0x7f080002;
        public static final int iv=0x7f08000a;
        public static final int iv01=0x7f080004;
        public static final int rb01=0x7f080010;
        public static final int rb02=0x7f080011;
        public static final int rb03=0x7f080012;
        public static final int rb04=0x7f080013;
        public static final int rg01=0x7f08000f;
        public static final int sb01=0x7f080009;
        public static final int sbFrame=0x7f080008;
        public static final int tv01=0x7f080003;
        public static final int tv02=0x7f080005;
        public static final int tv03=0x7f08000b;
        public static final int viewFlipper=0x7f080001;
        public static final int webView=0x7f080000;
    }
    public static final class layout {
        public static final int helpaboutlayout=0x7f030000;
        public static final int htmllayout=0x7f030001;
        public static final int launchbtngrp=0x7f030002;
        public static final int pistondisclayout=0x7f030003;
        public static final int quizlayout=0x7f030004;
        public static final int sendemaillayout=0x7f030005;
        public static final int shmgraphlayout=0x7f030006;
        public static final int shmgraphvolayout=0x7f030007;
        public static final int shmlayout=0x7f030008;
    }
    public static final class raw {
        public static final int shmgraph=0x7f040000;
    }
    public static final class string {
        public static final int amplitude=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int back=0x7f060009;
        public static final int continuos=0x7f060005;
        public static final int equal=0x7f06000a;
        public static final int forward=0x7f060008;
        public static final int frequency=0x7f060003;
        public static final int in=0x7f06000d;
        public static final int out=0x7f06000c;
        public static final int phase=0x7f060001;
        public static final int pulse=0x7f060004;
        public static final int reset=0x7f06000e;
        public static final int start=0x7f060006;
        public static final int stop=0x7f060007;
        public static final int unequal=0x7f06000b;
        public static final int zero=0x7f06000f;
    }
    public static final class style {
        public static final int menuspinner=0x7f070000;
    }
}
