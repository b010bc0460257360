/*
 * Maps each platform to the name requestAuth matches, such as wx.
 */
package sdk.core.lib.impl.platform.type;

public enum PlatformType {
    WX("wx");

    public final String typeName;

    PlatformType(String typeName) {
        this.typeName = typeName;
    }
}
