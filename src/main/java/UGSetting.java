/*
 * Runs a user/group picker as an applet or, through main, in a standalone frame. init reads the
 * name list and two captions, stores them in the static fields through setUGList, then builds the
 * shared UserGroupPanel from them. Later setUGList calls refill that panel, and getUGList reads
 * its right-hand list back. The fields are static, so all instances share one panel and one set of
 * strings.
 */
import java.applet.Applet;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//-----------------------------------------------------------
//               UGSetting
//-----------------------------------------------------------

public class UGSetting extends Applet
{
        /**
         * True only when started from main; it makes getParameter read system properties.
         */
        boolean isStandalone = false;

        public static String m_strUserGroupList = new String();
        public static String m_strUsersAndGroups = new String();
        public static String m_strRecipientList = new String();
        public static UserGroupPanel m_ugpUGChoice;

	public void start()
	{
	}

        /**
         * Appends each right-hand item plus a semicolon, so items A and B give "A;B;" and an empty
         * list gives "". Needs init to have created the panel first.
         */
        public String getUGList()
        {
              m_strUserGroupList = "";
              if ( m_ugpUGChoice.m_lstChoseUG.countItems() > 0 ){
                    for( int i = 0; i< m_ugpUGChoice.m_lstChoseUG.countItems();i++ ) {
                            m_strUserGroupList = m_strUserGroupList + m_ugpUGChoice.m_lstChoseUG.getItem(i) + ";";
                          }
              }
              return m_strUserGroupList;
        }

        /**
         * While the panel is still null, as during init, only the strings are stored; afterwards
         * both lists are cleared first, because the panel's setUGList only appends.
         */
        public void setUGList(String strAllUG,String strUsersAndGroups,String strRecipientList)
        {
                m_strUserGroupList = strAllUG;
                m_strUsersAndGroups = strUsersAndGroups;
                m_strRecipientList = strRecipientList;
                if ( m_ugpUGChoice != null) {
                        m_ugpUGChoice.removeAllUG();
                        m_ugpUGChoice.setUGList(m_strUserGroupList,m_strUsersAndGroups,m_strRecipientList);
                }
        }


        public String[][] getParameterInfo() {
                String[][] parameterList = {
                        {"UserGroupList", "String", "User and Group list." }
                };
                return parameterList;
        }

	public void stop()
	{
	}

	public void destroy()
	{
	}

	public String getAppletInfo()
	{
		return "Applet Information";
	}

	public String getParameter(String key, String def) {
		return isStandalone ? System.getProperty(key, def) : (getParameter(key) != null ? getParameter(key) : def);
	}

	public UGSetting()
	{
	}

	// Main method
	public static void main(String[] args)
	{
        	Frame f = new Frame("UGSetting");

		UGSetting applet = new UGSetting();
		applet.isStandalone = true;
		applet.init();
		applet.start();
		f.add("Center",applet);
                f.pack();
                f.setSize(400,500);
                f.show();

                // Closing the frame exits the JVM.
                f.addWindowListener(new MyAdapter());
	}

	public void init()
	{
		try
		{
                        setLayout(new GridLayout(1,1));
                        // Missing settings fall back to these defaults, and every value is
                        // trimmed.
                        setUGList(getParameter("UserGroupList","All_Admin;VirusGroup;Smex_Group").trim(),getParameter("UserAndGroups","User and Groups").trim(),getParameter("Recipients","Recipients").trim());
                        m_ugpUGChoice = new UserGroupPanel(m_strUserGroupList,m_strUsersAndGroups,m_strRecipientList);
                        add(m_ugpUGChoice);
                } catch (Exception e) {
                        e.printStackTrace();
		}
	}

	static class MyAdapter extends WindowAdapter
        {
            public void windowClosing(WindowEvent e) {
                    System.exit(0);
            }
        }

}
