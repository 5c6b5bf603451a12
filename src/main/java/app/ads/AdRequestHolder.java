/*
 * Immutable wrapper whose single final field is set once by the constructor.
 */
package app.ads;

/**
 * An ad request, made from its settings; banners (AdView.a) and ad loads take it.
 */
public final class AdRequestHolder {
    public final AdConfig request;

    public AdRequestHolder(AdConfig request) {
        this.request = request;
    }
}
