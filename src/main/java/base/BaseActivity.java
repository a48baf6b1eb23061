/*
 * Routes runtime permission requests to callbacks. register stores a contract and a callback under
 * a new request code and returns a launcher. Launching asks the system for the permissions the
 * contract derives from its input, using that code. The system's answer arrives in
 * onRequestPermissionsResult, and dispatch lets the contract parse the grant codes before the
 * callback receives the parsed value.
 */
package base;

import android.app.Activity;

import androidx.activity.result.c_2;
import androidx.fragment.app.z_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import listeners.TaskListener;

/**
 * nextLocalRequestCode numbers the result registrations; activityResultRegistry hands each
 * permission answer to the callback registered for its request code.
 */
public abstract class BaseActivity extends Activity {
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    public final ResultRegistry activityResultRegistry = new ResultRegistry();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the grant codes are passed on; the permission names are left out, so the contract
        // parses the answer from the codes alone.
        activityResultRegistry.dispatch(requestCode, grantResults);
    }

    public static final class ResultRegistry {
        private final Map<Integer, z_2> contracts = new HashMap<>();
        private final Map<Integer, TaskListener> callbacks = new HashMap<>();

        public c_2 register(String key, Activity owner, z_2 contract, TaskListener callback) {
            // Codes start at 0x10000 and grow with each registration, because nothing is ever
            // removed: the first registration gets 65536 and the second 65537.
            int requestCode = 0x10000 + callbacks.size();
            contracts.put(requestCode, contract);
            callbacks.put(requestCode, callback);
            return new c_2() {
                @Override
                public void I(Object input) {
                    owner.requestPermissions(contract.permissionsFor(input), requestCode);
                }
            };
        }

        void dispatch(int requestCode, int[] grantResults) {
            TaskListener callback = callbacks.get(requestCode);
            // A code with no registered callback, such as one from a request made outside
            // register, is ignored.
            if (callback != null) {
                callback.onResult(contracts.get(requestCode).parseResult(grantResults));
            }
        }
    }
}
