import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.net.URL;
import org.junit.After;
import org.junit.Test;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

//-----------------------------------------------------------
//               UGSettingTest: each job through UGSetting, in a Frame as main joins it
//-----------------------------------------------------------

public class UGSettingTest
{
        Frame m_frmCurr = new Frame("UGSetting");

        @After
        public void tearDown()
        {
                m_frmCurr.dispose();
        }

        UGSetting start(UGSetting applet)
        {
                applet.init();
                m_frmCurr.add("Center", applet);
                m_frmCurr.pack();
                return applet;
        }

        UGSetting startStandalone(String strList)
        {
                System.setProperty("UserGroupList", strList);
                System.setProperty("UserAndGroups", "All groups");
                System.setProperty("Recipients", "Notify");
                UGSetting applet = new UGSetting();
                applet.isStandalone = true;
                return start(applet);
        }

        boolean press(Container cntCurr, String strLabel)
        {
                for (Component c : cntCurr.getComponents()) {
                        if (c instanceof Button && ((Button) c).getLabel().equals(strLabel)) {
                                c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, strLabel));
                                return true;
                        }
                        if (c instanceof Container && press((Container) c, strLabel)) {
                                return true;
                        }
                }
                return false;
        }

        void assertLists(String[] strLeft, String[] strRight)
        {
                assertArrayEquals(strLeft, UGSetting.m_ugpUGChoice.m_lstOriginalUG.getItems());
                assertArrayEquals(strRight, UGSetting.m_ugpUGChoice.m_lstChoseUG.getItems());
        }

        void assertLabels(String strUsers, String strRecipients)
        {
                assertEquals(strUsers, UGSetting.m_ugpUGChoice.m_lblUsersAndGroups.getText());
                assertEquals(strRecipients, UGSetting.m_ugpUGChoice.m_lblRecipientList.getText());
        }

        @Test
        public void standaloneStartFillsListAndLabelsFromProperties()
        {
                startStandalone("Admins;Virus Team;QA");
                assertLists(new String[] {"Admins", "Virus Team", "QA"}, new String[0]);
                assertLabels("All groups", "Notify");
        }

        @Test
        public void appletStartFillsListAndLabelsFromPageParams()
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
                                return name.equals("UserGroupList") ? "Web;Mail" : name.equals("Recipients") ? "To" : null;
                        }
                });
                start(applet);
                assertLists(new String[] {"Web", "Mail"}, new String[0]);
                assertLabels("User and Groups", "To");
        }

        @Test
        public void moveRightMovesSelectedNamesInOrder()
        {
                UGSetting applet = startStandalone("Ann;Bob;Cid;Dan");
                press(applet, ">>");
                assertLists(new String[] {"Ann", "Bob", "Cid", "Dan"}, new String[0]);
                UGSetting.m_ugpUGChoice.m_lstOriginalUG.select(1);
                UGSetting.m_ugpUGChoice.m_lstOriginalUG.select(3);
                press(applet, ">>");
                assertLists(new String[] {"Ann", "Cid"}, new String[] {"Bob", "Dan"});
        }

        @Test
        public void moveLeftMovesSelectedRecipientsBack()
        {
                UGSetting applet = startStandalone("Ann;Bob;Cid;Dan");
                for (int i = 0; i < 3; i++) {
                        UGSetting.m_ugpUGChoice.m_lstOriginalUG.select(i);
                }
                press(applet, ">>");
                UGSetting.m_ugpUGChoice.m_lstChoseUG.select(0);
                UGSetting.m_ugpUGChoice.m_lstChoseUG.select(2);
                press(applet, "<<");
                assertLists(new String[] {"Dan", "Ann", "Cid"}, new String[] {"Bob"});
        }

        @Test
        public void getUGListJoinsChosenNames()
        {
                UGSetting applet = startStandalone("Ann;Bob;Cid");
                assertEquals("", applet.getUGList());
                UGSetting.m_ugpUGChoice.m_lstOriginalUG.select(0);
                UGSetting.m_ugpUGChoice.m_lstOriginalUG.select(2);
                press(applet, ">>");
                assertEquals("Ann;Cid;", applet.getUGList());
        }

        @Test
        public void setUGListReplacesListsAndLabels()
        {
                UGSetting applet = startStandalone("Ann;Bob;Cid");
                UGSetting.m_ugpUGChoice.m_lstOriginalUG.select(0);
                press(applet, ">>");
                applet.setUGList("Xen;Yul", "Users", "Chosen");
                assertLists(new String[] {"Xen", "Yul"}, new String[0]);
                assertLabels("Users", "Chosen");
        }

        @Test
        public void deselectButtonClearsSelectionInBothLists()
        {
                UGSetting applet = startStandalone("Ann;Bob;Cid");
                UGSetting.m_ugpUGChoice.m_lstOriginalUG.select(0);
                press(applet, ">>");
                UGSetting.m_ugpUGChoice.m_lstOriginalUG.select(1);
                UGSetting.m_ugpUGChoice.m_lstChoseUG.select(0);
                assertEquals(true, press(applet, "-"));
                assertEquals(0, UGSetting.m_ugpUGChoice.m_lstOriginalUG.getSelectedIndexes().length);
                assertEquals(0, UGSetting.m_ugpUGChoice.m_lstChoseUG.getSelectedIndexes().length);
        }

        @Test
        public void userGroupListSplitsIntoTrimmedNames()
        {
                UGSetting applet = startStandalone("A");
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
                        assertArrayEquals(strCase[0], java.util.Arrays.copyOfRange(strCase, 1, strCase.length),
                                UGSetting.m_ugpUGChoice.m_lstOriginalUG.getItems());
                }
        }
}
