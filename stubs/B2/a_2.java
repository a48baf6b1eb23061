// Stand-in for the R8-renamed store clean-up task (kind 14): runs the store's clean-up.
package B2;

import f1.d;

public final class a_2 implements Runnable {
    public final int kind;
    public final d store;

    public a_2(int kind, d store) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public void run() {
        store.a();
    }
}
