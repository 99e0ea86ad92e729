/*
 * Runnable that acts on a stored market URL: with a URL it passes the URL and the pending object's
 * fields on, otherwise it builds an error message naming the pending item.
 */
package com.flurry.android;

final class m implements Runnable {
    private ak pending;
    private String marketUrl;

    m(ak pending, String marketUrl) {
        this.pending = pending;
        this.marketUrl = marketUrl;
    }

    @Override
    public final void run() {
        if (this.marketUrl != null) {
            u.access$2000(this.pending.d, this.pending.b, this.marketUrl);
            this.pending.c.a(new f((byte) 8, this.pending.d.j()));
        } else {
            // A null URL is the failure branch; the same message goes to ah.d with tag u.a and to
            // the pending object's d.
            String str = "Unable to launch in app market: " + this.pending.a;
            ah.d(u.a, str);
            this.pending.d.e(str);
        }
    }
}
