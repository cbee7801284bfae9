package expo.modules.lyvoraautofill;

public final class R {
    private R() {}
}
