// Stand-in for Play Billing's BillingFlowParams: what one purchase launch asks for.
package billing;

public final class FlowParams {
    public boolean withPackageName;
    public Object updateParams;
    public Object skuDetailsList;
    public Object productParamsList;
}
