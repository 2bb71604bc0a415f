/* Stand-in for RxPermissions 0.9.x (not served): RxPermissions.
 * request(permissions...) gives an Observable<Boolean> that, on subscription, emits true at once
 * if every permission is already granted; otherwise it asks for them for real through a headless
 * androidx Fragment (Fragment.requestPermissions) and emits whether all were granted once
 * onRequestPermissionsResult arrives, then completes. Subscribe on the main thread. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            return requester().ask(missing.toArray(new String[0]));
        });
    }

    private PermissionFragment requester() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment existing = fm.findFragmentByTag(TAG);
        if (existing instanceof PermissionFragment) {
            return (PermissionFragment) existing;
        }
        PermissionFragment fragment = new PermissionFragment();
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    /** Headless fragment that asks for permissions and emits the outcome of each request. */
    public static class PermissionFragment extends Fragment {
        private final List<ReplaySubject<Boolean>> pending = new ArrayList<>();

        Observable<Boolean> ask(String[] permissions) {
            ReplaySubject<Boolean> subject = ReplaySubject.create();
            int requestCode = pending.size();
            pending.add(subject);
            requestPermissions(permissions, 0x4200 + requestCode);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            int index = requestCode - 0x4200;
            if (index < 0 || index >= pending.size() || pending.get(index) == null) {
                return;
            }
            ReplaySubject<Boolean> subject = pending.get(index);
            pending.set(index, null);
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(all);
            subject.onComplete();
        }
    }
}
