package com.welmera.dollarlebanon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.drawerlayout.widget.DrawerLayout;
import app.ui.VoteFragment;
import device.Phone;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.Server;

/** J1/J2: the app starts from SplashScreen as a phone starts it, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startServer() throws Exception {
        Server.start();
    }

    @AfterClass
    public static void stopServer() {
        Server.stop();
    }

    @Test
    public void splashOpensMainOnTheHomeTab() {
        Phone phone = new Phone();
        phone.launch("");
        MainActivity main = (MainActivity) phone.top();
        assertEquals(6, main.tabLayout.getTabCount());
        assertEquals(0, main.tabLayout.getSelectedTabPosition());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.viewpager2) instanceof VoteFragment);
        assertTrue(main.findViewById(R.id.mylayout) instanceof DrawerLayout);
    }
}
