/*
 * Inflates the dashboard layout and wires six tiles to this fragment's onClick, which hands each
 * tap to an inherited open method. It also fills three RecyclerViews from MenuItemFactory through
 * SocialMediaAdapter. Two of those lists share one listener that routes a tapped item by its name,
 * while the affinity group list calls openItemLink.
 */
package dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.social.SocialMediaAdapter;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.base.MenuItemFactory;
import app.model.CountedItem;
import app.ui.NavigationHelper;

/**
 * The dashboard shown on home: tiles for the screens BaseFragment opens, then the federation,
 * affinity federation and affinity group links.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Every id here must exist in fragment_home. Otherwise findViewById returns null and
        // setOnClickListener fails.
        for (int id : new int[]{R.id.dashboard_events, R.id.dashboard_locator, R.id.dashboard_social,
                R.id.dashboard_about, R.id.dashboard_employee_central, R.id.dashboard_subscribe}) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Federation and affinity federation links open in the in-app web view, except Healthwana,
        // which is shown behind its disclaimer; affinity groups are item links.
        SocialMediaAdapter.OnItemClickListener webLink = new SocialMediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CountedItem item) {
                // The match compares the item's display name with the localized string resource.
                // The name must equal that text exactly, or the item opens in the web view instead
                // of behind the disclaimer.
                if (item.getName().equals(getString(R.string.healthwana))) {
                    NavigationHelper.showHealthwanaDisclaimer(getContext(), item, getChildFragmentManager());
                } else {
                    openWebView(item.getName(), item.getValue());
                }
            }
        };
        setupList(view, R.id.federation_list, MenuItemFactory.getFederationItems(getContext()), webLink);
        setupList(view, R.id.affinity_federation_list, MenuItemFactory.getAffinityFederationItems(getContext()), webLink);
        setupList(view, R.id.affinity_groups_list, MenuItemFactory.getAffinityGroupItems(getContext()),
                new SocialMediaAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(CountedItem item) {
                        openItemLink(item);
                    }
                });
        return view;
    }

    private void setupList(View view, int listId, ArrayList<CountedItem> items,
                           SocialMediaAdapter.OnItemClickListener listener) {
        RecyclerView list = view.findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the lists move with the surrounding page rather than
        // scrolling on their own.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(new SocialMediaAdapter(getContext(), items, listener));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids not listed here are ignored.
        if (id == R.id.dashboard_events) {
            openEvents();
        } else if (id == R.id.dashboard_locator) {
            openLocator();
        } else if (id == R.id.dashboard_social) {
            openSocial();
        } else if (id == R.id.dashboard_about) {
            openAbout();
        } else if (id == R.id.dashboard_employee_central) {
            openEmployeeCentral();
        } else if (id == R.id.dashboard_subscribe) {
            openSubscribe();
        }
    }
}
