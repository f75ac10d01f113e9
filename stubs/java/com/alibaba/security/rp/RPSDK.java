// Stand-in for the Alibaba real-person verification SDK (com.alibaba.security.rp.RPSDK), which no
// registry serves. The check can't run here: start reports AUDIT_NOT (not verified) to the listener,
// unless a test's own call of setNextAuditForTest sets the next outcome.
package com.alibaba.security.rp;

import android.content.Context;

public class RPSDK {
    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_IN_AUDIT, AUDIT_NOT, AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code, String message);
    }

    private static AUDIT sNextAudit;

    /** Test hook: the next start reports this outcome instead of AUDIT_NOT. */
    public static void setNextAuditForTest(AUDIT audit) {
        sNextAudit = audit;
    }

    public static void start(String token, Context context, RPCompletedListener listener) {
        AUDIT audit = sNextAudit != null ? sNextAudit : AUDIT.AUDIT_NOT;
        sNextAudit = null;
        // Reports at once; the SDK first runs its verification screen.
        listener.onAuditResult(audit, audit.name(), audit == AUDIT.AUDIT_NOT ? "not verified" : "");
    }
}
