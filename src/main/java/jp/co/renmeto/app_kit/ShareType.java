package jp.co.renmeto.app_kit;

/**
 * Where a share goes. Each type but Others sends straight to its app's package; Others has none,
 * so a chooser is shown.
 */
public enum ShareType {
    Others(null),
    TWITTER("com.twitter.android"),
    FACEBOOK("com.facebook.katana"),
    LINE("jp.naver.line.android");

    private final String pacakgeName;

    ShareType(String pacakgeName) {
        this.pacakgeName = pacakgeName;
    }

    public String getPacakgeName() {
        return pacakgeName;
    }
}
