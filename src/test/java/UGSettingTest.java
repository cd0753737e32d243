/*
 * These tests run the UGSetting applet inside an unshown Frame and check its two-list chooser.
 * Configuration reaches it either from system properties, in standalone mode, or from an
 * AppletStub's page parameters. Buttons are found by their label and fired with synthetic
 * ActionEvents. The checks then read list items, selections and labels through the static field
 * UGSetting.m_ugpUGChoice rather than through the applet instance.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// UGSetting started in a Frame, as main starts it.
public class UGSettingTest
{
        /**
         * JUnit 4 builds a new test instance for each test method, so each test gets its own
         * frame, released again in tearDown.
         */
        Frame m_frmCurr = new Frame("UGSetting");

        @After
        public void tearDown()
        {
                // The frame is only packed and never shown, but disposing it still frees its
                // native peer resources.
                m_frmCurr.dispose();
        }

        UGSetting start(UGSetting applet)
        {
                // The applet's components are built by init before the applet joins the frame, so
                // pack can size the frame from their preferred sizes.
                applet.init();
                m_frmCurr.add("Center", applet);
                m_frmCurr.pack();
                return applet;
        }

        /**
         * System properties are JVM-wide and are not cleared in tearDown, so each standalone start
         * sets all three again. The standalone flag is set before start so that init already sees
         * it.
         */
        UGSetting startStandalone(String strList)
        {
                System.setProperty("UserGroupList", strList);
                System.setProperty("UserAndGroups", "All groups");
                System.setProperty("Recipients", "Notify");
                UGSetting applet = new UGSetting();
                applet.isStandalone = true;
                return start(applet);
        }

        /**
         * Searches depth-first through nested containers in component order and fires only the
         * first Button whose label matches. It returns false if there is no such button.
         */
        boolean press(Container cntCurr, String strLabel)
        {
                for (Component c : cntCurr.getComponents()) {
                        if (c instanceof Button && ((Button) c).getLabel().equals(strLabel)) {
                                // dispatchEvent delivers the event on the calling thread, so the
                                // button's listeners have finished before press returns.
                                c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, strLabel));
                                return true;
                        }
                        if (c instanceof Container && press((Container) c, strLabel)) {
                                return true;
                        }
                }
                return false;
        }

        /**
         * Each index is passed in turn to java.awt.List.select.
         */
        void select(java.awt.List lst, int... iIndexes)
        {
                for (int i : iIndexes) {
                        lst.select(i);
                }
        }

        /**
         * Both arrays are compared element by element, so item order matters as well as content.
         */
        void assertPanel(String[] strLeft, String[] strRight, String strUsers, String strRecipients)
        {
                UserGroupPanel ugp = UGSetting.m_ugpUGChoice;
                assertArrayEquals(strLeft, ugp.m_lstOriginalUG.getItems());
                assertArrayEquals(strRight, ugp.m_lstChoseUG.getItems());
                assertEquals(strUsers, ugp.m_lblUsersAndGroups.getText());
                assertEquals(strRecipients, ugp.m_lblRecipientList.getText());
        }

        @Test
        public void standaloneStartReadsProperties()
        {
                startStandalone("Admins;Virus Team;QA");
                assertPanel(new String[] {"Admins", "Virus Team", "QA"}, new String[0], "All groups", "Notify");
        }

        @Test
        public void appletStartReadsPageParams()
        {
                UGSetting applet = new UGSetting();
                applet.setStub(new AppletStub() {
                        public boolean isActive() { return true; }
                        public URL getDocumentBase() { return null; }
                        public URL getCodeBase() { return null; }
                        public AppletContext getAppletContext() { return null; }
                        public void appletResize(int width, int height) { }
                        public String getParameter(String name)
                        {
                                // UserAndGroups returns null here, and the expected label in the
                                // assertion below is "User and Groups".
                                return name.equals("UserGroupList") ? "Web;Mail" : name.equals("Recipients") ? "To" : null;
                        }
                });
                start(applet);
                assertPanel(new String[] {"Web", "Mail"}, new String[0], "User and Groups", "To");
        }

        @Test
        public void moveRightMovesSelectedNamesInOrder()
        {
                UGSetting applet = startStandalone("Ann;Bob;Cid;Dan");
                press(applet, ">>");
                // With nothing selected, pressing >> leaves both lists and both labels unchanged.
                assertPanel(new String[] {"Ann", "Bob", "Cid", "Dan"}, new String[0], "All groups", "Notify");
                select(UGSetting.m_ugpUGChoice.m_lstOriginalUG, 1, 3);
                press(applet, ">>");
                // Indexes 1 and 3 pick Bob and Dan. They reach the right list in their left-list
                // order, and Ann and Cid keep their relative order.
                assertPanel(new String[] {"Ann", "Cid"}, new String[] {"Bob", "Dan"}, "All groups", "Notify");
        }

        @Test
        public void moveLeftMovesSelectedRecipientsBack()
        {
                UGSetting applet = startStandalone("Ann;Bob;Cid;Dan");
                select(UGSetting.m_ugpUGChoice.m_lstOriginalUG, 0, 1, 2);
                press(applet, ">>");
                select(UGSetting.m_ugpUGChoice.m_lstChoseUG, 0, 2);
                press(applet, "<<");
                // After the first move the left list holds Dan and the right list holds Ann, Bob
                // and Cid. Selecting right indexes 0 and 2 (Ann and Cid) and pressing << appends
                // them after Dan.
                assertPanel(new String[] {"Dan", "Ann", "Cid"}, new String[] {"Bob"}, "All groups", "Notify");
        }

        @Test
        public void getUGListJoinsChosenNames()
        {
                UGSetting applet = startStandalone("Ann;Bob;Cid");
                // With nothing chosen the result is empty. Otherwise every name, the last one
                // included, is followed by a semicolon.
                assertEquals("", applet.getUGList());
                select(UGSetting.m_ugpUGChoice.m_lstOriginalUG, 0, 2);
                press(applet, ">>");
                assertEquals("Ann;Cid;", applet.getUGList());
        }

        @Test
        public void setUGListReplacesListsAndLabels()
        {
                UGSetting applet = startStandalone("Ann;Bob;Cid");
                select(UGSetting.m_ugpUGChoice.m_lstOriginalUG, 0);
                press(applet, ">>");
                // The name earlier moved to the right list does not survive: setUGList rebuilds
                // the left list from the new string, empties the right list and replaces both
                // labels.
                applet.setUGList("Xen;Yul", "Users", "Chosen");
                assertPanel(new String[] {"Xen", "Yul"}, new String[0], "Users", "Chosen");
        }

        @Test
        public void deselectButtonClearsSelectionInBothLists()
        {
                UGSetting applet = startStandalone("Ann;Bob;Cid");
                select(UGSetting.m_ugpUGChoice.m_lstOriginalUG, 0);
                press(applet, ">>");
                select(UGSetting.m_ugpUGChoice.m_lstOriginalUG, 1);
                select(UGSetting.m_ugpUGChoice.m_lstChoseUG, 0);
                // assertTrue checks that a button labelled "-" exists. Pressing it must clear the
                // selections in both lists at once.
                assertTrue(press(applet, "-"));
                assertEquals(0, UGSetting.m_ugpUGChoice.m_lstOriginalUG.getSelectedIndexes().length);
                assertEquals(0, UGSetting.m_ugpUGChoice.m_lstChoseUG.getSelectedIndexes().length);
        }

        @Test
        public void userGroupListSplitsIntoTrimmedNames()
        {
                UGSetting applet = startStandalone("A");
                // In each row the first element is the input and the rest are the expected items.
                // The rows cover a trailing semicolon, a single name, twenty names, spaces around
                // a name, and a blank last entry, which is dropped.
                String[][] strCases = {
                        {"A;B;C", "A", "B", "C"},
                        {"A;B;C;", "A", "B", "C"},
                        {"a;b;cc", "a", "b", "cc"},
                        {"X", "X"},
                        {"ab;cd;ef;gh;ij;kl;mn;op;qr;st;uv;wx;yz;AB;CD;EF;GH;IJ;KL;MN", "ab", "cd", "ef", "gh", "ij", "kl", "mn",
                                "op", "qr", "st", "uv", "wx", "yz", "AB", "CD", "EF", "GH", "IJ", "KL", "MN"},
                        {"Alpha;Beta;Gamma", "Alpha", "Beta", "Gamma"},
                        {"Admins; Virus Team ;QA;", "Admins", "Virus Team", "QA"},
                        {"A;B; ", "A", "B"},
                };
                for (String[] strCase : strCases) {
                        applet.setUGList(strCase[0], "Users", "Chosen");
                        // The raw input string serves as the failure message, so a failing row can
                        // be identified.
                        assertArrayEquals(strCase[0], Arrays.copyOfRange(strCase, 1, strCase.length),
                                UGSetting.m_ugpUGChoice.m_lstOriginalUG.getItems());
                }
        }
}
