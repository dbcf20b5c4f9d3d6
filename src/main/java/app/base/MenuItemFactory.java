/*
 * Builds the lists of CountedItem menu entries for each menu section from parallel typed-array
 * resources. In each list the titles array sets the loop count, and the icon and link arrays are
 * read at the same index. They must therefore have at least as many entries as the titles, in
 * matching order. getResourceId returns -1 for an entry that is not a resource, and getString then
 * throws Resources.NotFoundException. Employee central is the one section that takes its links
 * from string resources matched by title instead of a links array.
 */
package app.base;

import android.content.Context;
import android.content.res.TypedArray;

import com.ahf.myahfapp.R;

import java.util.ArrayList;

import app.model.CountedItem;

public class MenuItemFactory {

    /**
     * Social items carry only a title and an icon; no value is set on them.
     */
    public static ArrayList<CountedItem> getSocialMediaItems(Context context) {
        ArrayList<CountedItem> socialMedias = new ArrayList<>();
        TypedArray arrayTitles = context.getResources().obtainTypedArray(R.array.array_social_media_title);
        TypedArray iconIds = context.getResources().obtainTypedArray(R.array.array_social_media_icons);
        // For example, three titles with two icons gives the third item an icon id of -1.
        for (int i=0; i<arrayTitles.length(); i++)
            socialMedias.add(new CountedItem(context.getString(arrayTitles.getResourceId(i, -1)),
                    iconIds.getResourceId(i, -1)));
        return socialMedias;
    }

    /**
     * About items pair each title and icon with the link string at the same index, stored as the
     * item's value.
     */
    public static ArrayList<CountedItem> getAboutItems(Context context) {
        ArrayList<CountedItem> aboutItems = new ArrayList<>();
        TypedArray arrayTitles = context.getResources().obtainTypedArray(R.array.array_about_ahf_title);
        TypedArray iconIds = context.getResources().obtainTypedArray(R.array.array_about_ahf_icons);
        TypedArray linkIds = context.getResources().obtainTypedArray(R.array.array_about_ahf_links);
        for (int i=0; i<arrayTitles.length(); i++) {
            CountedItem aboutItem = new CountedItem(context.getString(arrayTitles.getResourceId(i, -1)),
                    iconIds.getResourceId(i, -1));
            aboutItem.setValue(context.getString(linkIds.getResourceId(i, -1)));
            aboutItems.add(aboutItem);
        }
        return aboutItems;
    }

    /**
     * Builds the affinity federation items in the same way as the about items: title, icon and
     * link at each index.
     */
    public static ArrayList<CountedItem> getAffinityFederationItems(Context context) {
        ArrayList<CountedItem> federationItems = new ArrayList<>();
        TypedArray arrayTitles = context.getResources().obtainTypedArray(R.array.array_affinity_federation_title);
        TypedArray iconIds = context.getResources().obtainTypedArray(R.array.array_affinity_federation_icons);
        TypedArray linkIds = context.getResources().obtainTypedArray(R.array.array_affinity_federation_links);
        for (int i=0; i< arrayTitles.length(); i++) {
            CountedItem item = new CountedItem(context.getString(arrayTitles.getResourceId(i, -1)),
                    iconIds.getResourceId(i, -1));
            item.setValue(context.getString(linkIds.getResourceId(i, -1)));
            federationItems.add(item);
        }
        return federationItems;
    }

    /**
     * Builds the affinity group items in the same way: title, icon and link at each index.
     */
    public static ArrayList<CountedItem> getAffinityGroupItems(Context context) {
        ArrayList<CountedItem> affinityGroupItems = new ArrayList<>();
        TypedArray arrayTitles = context.getResources().obtainTypedArray(R.array.array_affinity_groups_title);
        TypedArray iconIds = context.getResources().obtainTypedArray(R.array.array_affinity_groups_icons);
        TypedArray linkIds = context.getResources().obtainTypedArray(R.array.array_affinity_groups_links);
        for (int i=0; i< arrayTitles.length(); i++) {
            CountedItem item = new CountedItem(context.getString(arrayTitles.getResourceId(i, -1)),
                    iconIds.getResourceId(i, -1));
            item.setValue(context.getString(linkIds.getResourceId(i, -1)));
            affinityGroupItems.add(item);
        }
        return affinityGroupItems;
    }

    /**
     * There is no links array for this list. Links come from comparing each resolved title with
     * known title strings.
     */
    public static ArrayList<CountedItem> getEmployeeCentralItems(Context context) {
        ArrayList<CountedItem> employeeCentralItems = new ArrayList<>();
        TypedArray arrayTitles = context.getResources().obtainTypedArray(R.array.array_employee_central_title);
        TypedArray iconIds = context.getResources().obtainTypedArray(R.array.array_employee_central_icons);
        for (int i=0; i<arrayTitles.length(); i++) {
            CountedItem item = new CountedItem(context.getString(arrayTitles.getResourceId(i, -1)),
                    iconIds.getResourceId(i, -1));
            // The comparison is on resolved text, so both sides use the same locale. For example,
            // a title equal to the careers string gets careers_link. A title that matches none of
            // the three gets no value from this method.
            if (item.getName().equals(context.getString(R.string.hr_intranet)))
                item.setValue(context.getString(R.string.hr_intranet_link));
            else if (item.getName().equals(context.getString(R.string.above_beyond)))
                item.setValue(context.getString(R.string.above_beyond_link));
            else if (item.getName().equals(context.getString(R.string.careers)))
                item.setValue(context.getString(R.string.careers_link));
            employeeCentralItems.add(item);
        }
        return employeeCentralItems;
    }

    /**
     * Builds the federation items in the same way as the other linked lists, from their own three
     * arrays.
     */
    public static ArrayList<CountedItem> getFederationItems(Context context) {
        ArrayList<CountedItem> federationItems = new ArrayList<>();
        TypedArray arrayTitles = context.getResources().obtainTypedArray(R.array.array_federation_title);
        TypedArray iconIds = context.getResources().obtainTypedArray(R.array.array_federation_icons);
        TypedArray linkIds = context.getResources().obtainTypedArray(R.array.array_federation_links);
        for (int i=0; i< arrayTitles.length(); i++) {
            CountedItem item = new CountedItem(context.getString(arrayTitles.getResourceId(i, -1)),
                    iconIds.getResourceId(i, -1));
            item.setValue(context.getString(linkIds.getResourceId(i, -1)));
            federationItems.add(item);
        }
        return federationItems;
    }
}
