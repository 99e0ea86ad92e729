package com.flurry.android;

final class m implements Runnable {
    private ak b;
    private String a;

    m(ak pending, String marketUrl) {
        this.b = pending;
        this.a = marketUrl;
    }

    @Override
    public final void run() {
        // When marketUrl is null, the error branch reports the failure instead of launching.
        if (this.a != null) {
            u.access$2000(this.b.d, this.b.b, this.a);
            this.b.c.a(new f((byte) 8, this.b.d.j()));
        } else {
            String str = "Unable to launch in app market: " + this.b.a;
            ah.d(u.a, str);
            this.b.d.e(str);
        }
    }
}
