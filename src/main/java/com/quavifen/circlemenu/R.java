package com.quavifen.circlemenu;

public final class R {

    public static final class attr {
        public static final int firstChildPosition = 2130968800;
        public static final int isRotating = 2130968831;
        public static final int name = 2130968914;
        public static final int radius = 2130968942;
        public static final int speed = 2130968964;
    }

    public static final class styleable {
        public static final int[] CircleImageView = {2130968914};
        public static final int CircleImageView_name = 0;
        public static final int[] CircleLayout = {2130968800, 2130968831, 2130968942, 2130968964};
        public static final int CircleLayout_firstChildPosition = 0;
        public static final int CircleLayout_isRotating = 1;
        public static final int CircleLayout_radius = 2;
        public static final int CircleLayout_speed = 3;
    }

    public static final class id {
        public static final int East = 2131296260;
        public static final int North = 2131296266;
        public static final int South = 2131296280;
        public static final int West = 2131296284;
    }

    public static final class string {
        public static final int app_name = 2131689542;
    }
}
