/*
 * Process-wide singleton of mutable settings: two flags, a job object and a one-permit semaphore.
 */
package app.transfer.session;

import zip.ZipJob;

import java.util.concurrent.Semaphore;

public final class AppSettings {
    public static final AppSettings INSTANCE = new AppSettings();
    public boolean enabled = true;
    public boolean debug = false;
    public ZipJob config = new ZipJob();
    public final Semaphore lock = new Semaphore(1);

}
