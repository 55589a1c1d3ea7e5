// Stand-in for Play Billing's ProductDetails: a product as the store describes it in JSON
// (productId, type, title, name, description, the one-time offer and subscription offers).
package billing;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductInfo {
    public final JSONObject json;
    public final String productId;
    public final String productType;
    public final String title;
    public final String name;
    public final String description;
    public final String detailsToken;
    public final String serializedDocId;
    public final JSONArray subscriptionOffers;
    public final OneTimeOffer oneTimeOffer;

    public ProductInfo(String jsonText) throws JSONException {
        this.json = new JSONObject(jsonText);
        this.productId = json.optString("productId");
        this.productType = json.optString("type");
        this.title = json.optString("title");
        this.name = json.optString("name");
        this.description = json.optString("description");
        this.detailsToken = json.optString("skuDetailsToken");
        this.serializedDocId = json.optString("serializedDocid");
        this.subscriptionOffers = json.optJSONArray("subscriptionOfferDetails");
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimeOffer = offer != null ? new OneTimeOffer(offer) : null;
    }

    public OneTimeOffer getOneTimeOffer() {
        return this.oneTimeOffer;
    }

    /** The price of a one-time purchase and the token that selects it. */
    public static final class OneTimeOffer {
        public final String formattedPrice;
        public final String offerToken;

        OneTimeOffer(JSONObject offer) {
            this.formattedPrice = offer.optString("formattedPrice");
            this.offerToken = offer.optString("offerIdToken", null);
        }
    }
}
