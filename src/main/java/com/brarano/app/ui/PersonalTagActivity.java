/*
 * Lets the current user pick up to six tags from grouped tag lists and submit them. Two areas
 * share one list, selectedTags: the chosen-tag flow layout shows it, and one flow layout per group
 * shows the tags still held in VideoTagManager's groups. Tapping a group tag moves it into
 * selectedTags and out of its group, and tapping a chosen tag hands it back to VideoTagManager;
 * after either move, both areas are rebuilt. The groups arrive asynchronously: onCreate requests
 * them, a TagEvent of type 146 draws them, and after a submit a type 147 event with result 0
 * closes the screen.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.logic.videogame.UserProfileManager;
import com.brarano.app.logic.videogame.VideoTagManager;
import com.brarano.app.logic.videogame.model.AnchorProfile;
import com.brarano.app.logic.videogame.model.Tag;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.util.StringUtils;
import com.vikko.im.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PersonalTagActivity extends BaseActivity {

    ImageView ivBgHeader;
    ImageView btnClose;
    TextView tvHostName;
    TagFlowLayout choosedTagLayout;
    Button btnOK;
    LinearLayout tagList;

    /**
     * Selected tags in display order; the chosen-tag adapter and both tap handlers index into this
     * same list object.
     */
    private ArrayList<Tag> selectedTags = new ArrayList<>();

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The views are used right after super.onCreate, so by then the base class must have set
        // the layout from getLayoutId and bound the fields. With no current profile, the host name
        // keeps its layout text and the selection starts empty.
        AnchorProfile currentProfile = UserProfileManager.getSingleton().getCurrentProfile();
        if (currentProfile != null) {

            String strHostName = StringUtils.format(getString(R.string.personal_user_nickname), new Object[]{currentProfile.getNickname()});
            tvHostName.setText(strHostName);

            // Tags already on the profile seed the selection, so they show as chosen before any
            // group loads.
            if (currentProfile != null && currentProfile.getNewTags() != null) {
                for (Tag tag : currentProfile.getNewTags()) {
                    selectedTags.add(tag);
                }
            }
        }

        setupChoosedTags();

        // The groups are not drawn here; refreshTagList runs when the 146 event arrives.
        VideoTagManager.getSingleton().requestTagCategories();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_tag_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectedTags.clear();
    }

    /**
     * Gives the chosen-tag layout a fresh adapter over selectedTags and installs its tap handler
     * again. Every change to the list calls this, because the adapter is replaced rather than told
     * about the change.
     */
    private void setupChoosedTags() {

        updateOkButton();

        choosedTagLayout.setAdapter(new ChoosedTagAdapter(selectedTags, choosedTagLayout));

        choosedTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // a tapped selected tag goes back into its group
                if (position < selectedTags.size()) {
                    // The bounds check ignores a tap at a position the list no longer holds.
                    Tag selTag = selectedTags.get(position);
                    selectedTags.remove(position);
                    setupChoosedTags();
                    // The chosen area is redrawn before the tag is handed back, and refreshTagList
                    // then redraws the groups so the returned tag can show there.
                    VideoTagManager.getSingleton().addTagToGroup(selTag);
                    refreshTagList();
                    updateOkButton();
                }
                return false;
            }
        });
    }

    /**
     * Removes every group block and inflates one title plus flow layout for each entry of
     * getTagGroups(); a null map leaves the area empty. HashMap iteration order is unspecified, so
     * the order of the groups on screen follows the map, not insertion.
     */
    private void refreshTagList() {

        HashMap<String, List<Tag>> group = VideoTagManager.getSingleton().getTagGroups();
        tagList.removeAllViews();
        if (group != null) {

            for (Map.Entry<String, List<Tag>> entry : group.entrySet()) {

                final String groupName = entry.getKey();
                final List<Tag> groupTags = entry.getValue();
                // Captured for the tap handler so it can store the shortened list back under this
                // group's name.
                final HashMap<String, List<Tag>>  groups = group;
                View vGroup = getLayoutInflater().inflate(R.layout.personal_tag_item, null);
                TextView tagTitle = (TextView) vGroup.findViewById(R.id.tagTitle);
                TagFlowLayout tagFlowLayout = (TagFlowLayout) vGroup.findViewById(R.id.tagLayout);
                tagTitle.setText(groupName);
                tagFlowLayout.setAdapter(new PersonalTagAdapter(groupTags, tagFlowLayout));
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {

                        // at most 6 tags can be selected
                        if (groupTags.size() > position && selectedTags.size() < 6) {
                            // Example: with 5 selected, a tap adds the sixth; with 6 selected,
                            // further taps are ignored until a chosen tag is removed.
                            Tag selTag = groupTags.get(position);
                            selectedTags.add(selTag);
                            setupChoosedTags();
                            // The tag is removed from the same list object that the map holds, and
                            // the put stores that list again under its name. refreshTagList then
                            // rebuilds every group, so this group now shows without the tag.
                            groupTags.remove(position);
                            groups.put(groupName, groupTags);
                            refreshTagList();
                            updateOkButton();
                        }
                        return false;
                    }
                });

                tagList.addView(vGroup);
            }
        }
    }

    /**
     * OK is enabled only while at least one tag is selected, so this button cannot submit an empty
     * selection.
     */
    private void updateOkButton() {
        if (selectedTags == null || selectedTags.size() == 0) {
            btnOK.setEnabled(false);
        } else {
            btnOK.setEnabled(true);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnOK:
                // Sends the whole selection; the screen stays open until a 147 event reports
                // result 0.
                VideoTagManager.getSingleton().requestTagsForList(selectedTags);
                break;
        }
    }

    @Subscribe
    public void onRecvList(VideoTagManager.TagEvent event) {

        // A 146 event redraws the groups from the manager's current data.
        if (event.getEventType() == 146) {
            refreshTagList();
        } else if (event.getEventType() == 147) {
            // Any other result code leaves the screen open with the selection unchanged.
            if (event.getResultCode() == 0) {
                finish();
            }
        }
    }

    /**
     * Both adapters ignore their second constructor argument and their type parameter. Each shows
     * a tag as a TextView holding its title, and the two differ only in the item layout they
     * inflate.
     */
    class ChoosedTagAdapter<VgTag> extends TagAdapter<Tag> {

        public ChoosedTagAdapter(List<Tag> datas, TagFlowLayout tagFlowLayout) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, Tag tag) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.choosed_tag_item_text, parent, false);
            tv.setText(tag.title);
            return tv;
        }
    }

    class PersonalTagAdapter<VgTag> extends TagAdapter<Tag> {

        public PersonalTagAdapter(List<Tag> datas, TagFlowLayout tagFlowLayout) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, Tag tag) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.personal_tag_item_text, parent, false);
            tv.setText(tag.title);
            return tv;
        }
    }

}
