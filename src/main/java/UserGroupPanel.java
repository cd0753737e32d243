/*
 * Two multi-select lists let the user move names between an available side and a chosen side. The
 * constructor builds the labels and fills the left list by splitting a semicolon-separated string:
 * getSemicolonIndexs finds the cut points and getUGList cuts there. It then lays out a left panel,
 * a column of three buttons and a right panel in one row. actionPerformed maps >> and << to
 * moveToChoseUG and moveToOriginalUG, which copy the selected items across and delete them from
 * the source, and maps - to clearing selections. setUGList only appends, so refilling needs
 * removeAllUG first.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//-----------------------------------------------------------
//               UserGroupPanel
//-----------------------------------------------------------

class UserGroupPanel extends Panel implements ActionListener
{
        /**
         * Insets for the outer columns and for the top, middle and bottom buttons; the larger top
         * inset pushes the button column down.
         */
        Insets m_insCurr = new Insets(7,7,7,7);
        Insets m_insBtnTop = new Insets(40,7,10,7);
        Insets m_insBtnMidd = new Insets(10,7,10,7);
        Insets m_insBtnBottom = new Insets(10,7,10,7);
        GridBagLayout m_gblCurr = new GridBagLayout();
        GridBagConstraints m_gbcCurr = new GridBagConstraints();
        /**
         * The true argument puts each list in multiple-selection mode, so several names can be
         * moved at once.
         */
        java.awt.List m_lstOriginalUG = new java.awt.List(0,true);
        java.awt.List m_lstChoseUG = new java.awt.List(0,true);
        Label m_lblUsersAndGroups, m_lblRecipientList;

        /**
         * Cuts strListUG at the offsets from getSemicolonIndexs: the first piece starts at 0, and
         * each later piece starts just past the previous semicolon. Tracing "A;B": offsets [1,3]
         * give "A" and "B". Pieces are not trimmed here.
         */
        String[] getUGList(String strListUG)
        {
                int iTmpSig[] = getSemicolonIndexs(strListUG);
                String strTmpUG[] = new String[iTmpSig.length];
                int i = 0;
                for ( ;i<iTmpSig.length;i++ ){
                        if ( i == 0 ) {
                                strTmpUG[i] = strListUG.substring(i, iTmpSig[i]);
                        } else {
                                strTmpUG[i] = strListUG.substring(iTmpSig[i-1] + 1, iTmpSig[i]);
                        }
                }
                return strTmpUG;
        }

        /**
         * Requires both labels to exist. Trimmed names are added after any already in the left
         * list; nothing is cleared.
         */
        void setUGList(String strAllUG,String strUsers,String strRecipients){
                m_lblUsersAndGroups.setText(strUsers);
                m_lblRecipientList.setText(strRecipients);
                String tmpUGList[] = getUGList(strAllUG);

                for ( int i = 0; i < tmpUGList.length; i++ ) {
                        m_lstOriginalUG.addItem(tmpUGList[i].trim());
                }
        }

        /**
         * Moves items from listShowChoiceUG back into listShowAllUG: all of them when all is true,
         * otherwise only the selected ones, appended in the order getSelectedItems returns them.
         */
        void moveToOriginalUG(java.awt.List listShowAllUG,java.awt.List listShowChoiceUG,boolean all)
        {
              String tmpUGList[];
              if ( all == true ) {
                    for( int i=0; i < listShowChoiceUG.countItems(); i++ ) {
                            listShowAllUG.addItem(listShowChoiceUG.getItem(i));
                          }
                    listShowChoiceUG.clear();
              } else {
                    tmpUGList = listShowChoiceUG.getSelectedItems();
                    int itmpUGIndex[] = listShowChoiceUG.getSelectedIndexes();
                    int iIndex = tmpUGList.length;
                    // Deletion walks the index array from its last entry to its first, so with
                    // ascending indexes the higher positions go first and the lower ones still to
                    // be removed do not shift. With A,B,C,D and indexes [1,3] selected, B and D
                    // are appended, then index 3 and index 1 are deleted, leaving A,C.
                    for( int i=0; i < tmpUGList.length; i++ ) {
                            listShowAllUG.addItem(tmpUGList[i]);
                            --iIndex;
                            listShowChoiceUG.delItem(itmpUGIndex[iIndex]);
                    }
              }
              // Clears any selection left in the source list after the move.
              deselectAll(listShowChoiceUG);
        }

        UserGroupPanel(String strAllUserGroupList,String strUsersAndGroups,String strRecipientList)
        {
                System.out.println(strAllUserGroupList);
                setBackground(new Color(UGDefs.m_iBg));
                setLayout(m_gblCurr);
                GridBagLayout gbl = new GridBagLayout();
                GridBagConstraints gbc = new GridBagConstraints();
                GridBagLayout gblBtn = new GridBagLayout();
                GridBagConstraints gbcBtn = new GridBagConstraints();
                GridBagLayout gblRecipient = new GridBagLayout();
                GridBagConstraints gbcRecipient = new GridBagConstraints();
                m_lblUsersAndGroups = new Label(strUsersAndGroups);
                m_lblUsersAndGroups.setFont(new Font("",Font.BOLD ,15));
                m_lblRecipientList = new Label(strRecipientList);
                m_lblRecipientList.setFont(new Font("",Font.BOLD ,15));
                // Must come after the labels are created, because setUGList writes into both
                // labels.
                setUGList(strAllUserGroupList,strUsersAndGroups,strRecipientList);
                Panel pnlLeft = new Panel();
                Panel pnlBtn = new Panel();
                Panel pnlRight = new Panel();
                Button btnMoveRight = new Button(">>");
                Button btnMoveLeft = new Button("<<");
                Button btnDeselectAll = new Button("-");


                pnlLeft.setLayout(gbl);
                pnlBtn.setLayout(gblBtn);
                pnlRight.setLayout(gblRecipient);

                gbc.weightx = 1;
                gbc.weighty = 1;
                gbc.fill = GridBagConstraints.BOTH;
                gbcBtn.weightx = 1;
                gbcBtn.weighty = 1;
                gbcBtn.fill = GridBagConstraints.BOTH;
                gbcRecipient.weightx = 1;
                gbcRecipient.weighty = 1;
                gbcRecipient.fill = GridBagConstraints.BOTH;

                // The three buttons stack in one column through gridy 0, 1 and 2.
                gbcBtn.insets = m_insBtnTop;
                gblBtn.setConstraints(btnMoveRight,gbcBtn);
                pnlBtn.add(btnMoveRight);
                gbcBtn.gridy = 1;
                gbcBtn.insets = m_insBtnMidd;
                gblBtn.setConstraints(btnMoveLeft, gbcBtn);
                pnlBtn.add(btnMoveLeft);
                gbcBtn.gridy = 2;
                gbcBtn.insets = m_insBtnBottom;
                gblBtn.setConstraints(btnDeselectAll, gbcBtn);
                pnlBtn.add(btnDeselectAll);


                // In the outer row the left and right panels get gridwidth 2 and the button panel
                // 1. With gridx left relative, they are placed left to right across five cells.
                m_gbcCurr.weightx=1;
                m_gbcCurr.weighty=1;
                m_gbcCurr.fill=GridBagConstraints.BOTH;
                m_gbcCurr.gridwidth=2;
                m_gbcCurr.insets=m_insCurr;
                gbc.weighty=1;
                gbl.setConstraints(m_lblUsersAndGroups,gbc);
                pnlLeft.add(m_lblUsersAndGroups);
                gbc.gridy=1;
                // The list gets weighty 4 against the label's 1, so most of the extra height goes
                // to the list.
                gbc.weighty=4;
                gbl.setConstraints(m_lstOriginalUG,gbc);
                pnlLeft.add(m_lstOriginalUG);
                m_gblCurr.setConstraints(pnlLeft,m_gbcCurr);
                add(pnlLeft);

                m_gbcCurr.gridwidth=1;
                m_gbcCurr.insets=m_insCurr;
                m_gblCurr.setConstraints(pnlBtn,m_gbcCurr);
                add(pnlBtn);

                m_gbcCurr.gridwidth=2;
                m_gbcCurr.insets=m_insCurr;
                gbcRecipient.weighty=1;
                gblRecipient.setConstraints(m_lblRecipientList,gbcRecipient);
                pnlRight.add(m_lblRecipientList);
                gbcRecipient.gridy=1;
                gbcRecipient.weighty=4;
                gblRecipient.setConstraints(m_lstChoseUG,gbcRecipient);
                pnlRight.add(m_lstChoseUG);
                m_gblCurr.setConstraints(pnlRight,m_gbcCurr);
                add(pnlRight);

                btnDeselectAll.addActionListener(this);
                btnMoveRight.addActionListener(this);
                btnMoveLeft.addActionListener(this);

                // Double-clicking a list item also reaches actionPerformed, but only button events
                // change anything.
                m_lstOriginalUG.addActionListener(this);
                m_lstChoseUG.addActionListener(this);

        }

        /**
         * Dispatches on the source class name and the button label. "-" clears selections in both
         * lists, ">>" moves selected left items right and "<<" moves selected right items left.
         * Every event's source class name is printed to standard output.
         */
        public void actionPerformed(ActionEvent e)
	{
		try
		{
                        if( (e.getSource().getClass().getName()).equals("java.awt.Button") ) {
                                if ( e.getActionCommand().equals("-")) {
                                        deselectAll(m_lstOriginalUG);
                                        deselectAll(m_lstChoseUG);
                                } else {
                                        if ( e.getActionCommand().equals(">>")) {
                                                moveToChoseUG(m_lstOriginalUG,m_lstChoseUG,false);
                                        } else {
                                                if ( e.getActionCommand().equals("<<")) {
                                                        moveToOriginalUG(m_lstOriginalUG,m_lstChoseUG,false);

                                                }
                                        }
                                }
                        }
                        System.out.println(e.getSource().getClass().getName());
		} catch ( NumberFormatException eNFMT ) {
                        eNFMT.printStackTrace();
                }
	}

        /**
         * Returns the end offset of each entry: the index of each semicolon, plus the string
         * length for trailing text that is not blank. Setting i to the found offset lets the
         * loop's i++ resume just past it. Tracing "A;B": i=0 finds 1; at i=2 there is none and "B"
         * is not blank, so 3 is added, giving [1,3]. "A;B;" gives the same result, an empty string
         * gives an empty array, and adjacent semicolons produce empty entries.
         */
        int[] getSemicolonIndexs(String strSrc){
                int itmpSignLen = strSrc.length();
                int itmpSemicolonsIndex;
                int iSemicolonIndexs[] = new int[0];
                for ( int i=0; i<itmpSignLen; i++ ) {
                        if ( (itmpSemicolonsIndex = strSrc.indexOf(';',i) ) == -1 ) {
                                itmpSemicolonsIndex = itmpSignLen;
                                if ( itmpSignLen <= 0  || strSrc.substring(i).trim().length() == 0) {
                                        continue;
                                }
                        }
                        // For each offset found, the array grows by one and the old offsets are
                        // copied across.
                        int[] oldSemicolonIndexs = iSemicolonIndexs;
                        iSemicolonIndexs = new int[iSemicolonIndexs.length + 1];
                        for( int k = 0; k < oldSemicolonIndexs.length; k++ ) {
                                iSemicolonIndexs[k] = oldSemicolonIndexs[k];
                        }
                        iSemicolonIndexs[iSemicolonIndexs.length - 1] = itmpSemicolonsIndex;
                        i = itmpSemicolonsIndex;
                }
                return iSemicolonIndexs;
        }

        void deselectAll(java.awt.List listDeselect)
        {
                for( int i = 0; i < listDeselect.countItems(); i++ ) {
                        listDeselect.deselect(i);
                }
        }

        /**
         * Mirror of moveToOriginalUG. It moves items from listShowAllUG into listShowChoiceUG: all
         * of them when all is true, otherwise the selected ones, deleted from the source in the
         * same reverse index order.
         */
        void moveToChoseUG(java.awt.List listShowAllUG,java.awt.List listShowChoiceUG,boolean all)
        {
              String tmpUGList[];
              if ( all == true ) {
                    for( int i=0; i < listShowAllUG.countItems(); i++ ) {
                            listShowChoiceUG.addItem(listShowAllUG.getItem(i));
                          }
                    listShowAllUG.clear();
              } else {
                    tmpUGList = listShowAllUG.getSelectedItems();
                    int itmpUGIndex[] = listShowAllUG.getSelectedIndexes();
                    int iIndex = tmpUGList.length;
                    for( int i=0; i < tmpUGList.length; i++ ) {
                            listShowChoiceUG.addItem(tmpUGList[i]);
                            --iIndex;
                            listShowAllUG.delItem(itmpUGIndex[iIndex]);
                    }
              }
              deselectAll(listShowAllUG);
        }

        /**
         * Empties both lists so that a following setUGList starts from nothing.
         */
        void removeAllUG()
        {
                m_lstOriginalUG.clear();
                m_lstChoseUG.clear();
        }
}
