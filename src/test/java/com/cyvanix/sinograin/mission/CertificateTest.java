/*
 * Follows the certificate list's two branches. A row under the earned tab starts the certificate
 * screen with the certificate id as msg, and that screen then shows the holder's name and
 * certificate number. A row from the default tab starts its training task screen with showRank set
 * to false.
 */
package com.cyvanix.sinograin.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.cyvanix.sinograin.Ui;
import com.cyvanix.sinograin.ui.activity.CertificateActivity;
import com.cyvanix.sinograin.ui.activity.CertificateTabListActivity;
import com.cyvanix.sinograin.ui.activity.TrainInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 认证 -> earned certificates open the certificate, unearned ones open their task. */
@RunWith(RobolectricTestRunner.class)
public class CertificateTest {

    @Test
    public void earnedCertificateOpensTheCertificate() {
        CertificateTabListActivity tabs = Robolectric.buildActivity(CertificateTabListActivity.class).setup().get();
        // Earned certificates sit under this tab, while the row in the next test is found on the
        // default tab.
        Ui.tap(tabs, "已认证");
        Ui.tap(tabs, "粮情检测专项证书");
        Intent intent = Ui.nextNow(tabs);
        assertEquals(CertificateActivity.class.getName(), intent.getComponent().getClassName());
        // The certificate id travels as a string extra named msg.
        assertEquals("11", intent.getStringExtra("msg"));

        // The certificate screen is built from the captured intent, so it reads the same extras
        // the list sent.
        CertificateActivity certificate = Robolectric.buildActivity(CertificateActivity.class, intent).setup().get();
        Ui.waitShown(certificate, "张三");
        Ui.waitShown(certificate, "证书编号：C00110001");
    }

    @Test
    public void unearnedCertificateOpensItsTask() {
        CertificateTabListActivity tabs = Robolectric.buildActivity(CertificateTabListActivity.class).setup().get();
        Ui.tap(tabs, "安全生产培训合格证书");
        Intent intent = Ui.nextNow(tabs);
        assertEquals(TrainInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10", intent.getStringExtra("msg"));
        // A default of true makes the check fail if the extra is missing, so the extra must be
        // present and false.
        assertFalse(intent.getBooleanExtra("showRank", true));
    }
}
