package controllers;

/**
 * What the receive screen shows: whether its card was built, the card, the activity, the
 * containers of the loading indicator and of the card, and the loading indicator itself.
 */
public final class TransferController {
    public boolean started;
    public Object card;
    public Object activity;
    public Object loaderContainer;
    public Object cardContainer;
    public Object loader;
}
