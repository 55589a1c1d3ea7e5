package app.transfer2;

import billing.ProductInfo;

/**
 * The ad-free offer as the premium screens show it, taken from the store's product details.
 */
public final class ReviewInfo {
    public final String title;
    public final String subtitle;
    public final String message;
    public final String price;

    public ReviewInfo(ProductInfo product) {
        this.title = product.title;
        this.subtitle = product.name;
        this.message = product.description;
        // A product without a one-time offer has no price to show.
        this.price = product.getOneTimeOffer() != null ? product.getOneTimeOffer().formattedPrice : "";
    }
}
