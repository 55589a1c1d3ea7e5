// Stand-in for Play Billing's ProductDetailsParams: one product of a purchase launch with the
// offer token chosen for it, taken from a filled builder (product in t, offer token in u).
package billing;

import com.google.android.gms.internal.ads.Zb;

public final class ProductParams {
    public final ProductInfo product;
    public final String offerToken;

    public ProductParams(Zb builder) {
        this.product = (ProductInfo) builder.t;
        this.offerToken = (String) builder.u;
    }
}
