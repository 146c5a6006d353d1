/*
 * Shows, in a vertical list, the entries of the shared Constant.SHORT_LIST whose text/image flag
 * equals "1", and opens a details screen for a tapped entry. onCreateView inflates the layout,
 * findViewbyId sets up the RecyclerView and a fresh list, and getData then filters into that list
 * and attaches the adapter. The filtered list is built once per view creation, so later changes to
 * SHORT_LIST do not reach it until the view is rebuilt.
 */
package com.gk.generalknowledgegk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.Utils.Constant;
import com.gk.generalknowledgegk.activity.ShortNameDetailsActivity;
import com.gk.generalknowledgegk.adapter.AdapterShortName;
import com.gk.generalknowledgegk.interfaces.onClickShortName;
import com.gk.generalknowledgegk.model.modelShortName;

import java.util.ArrayList;

public class fragmentText extends Fragment {

    public fragmentText() {
        // Required empty public constructor
    }
    View view;
    ArrayList<modelShortName.ShortName> shortNameList;
    RecyclerView xRvShortName;

    AdapterShortName adapterShortName;
    modelShortName.ShortName shortName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_short_name, container, false);
        // Must run before getData, which fills the list and uses the RecyclerView created here.
        findViewbyId(view);
        getData();
        return  view;
    }

    private void getData() {

        // A linear scan keeps source order: flags 1,2,1 give the first and third items, and an
        // empty source gives an empty list.
        for(int i=0; i<Constant.SHORT_LIST.size();i++){
            if(Constant.SHORT_LIST.get(i).getIsTextImage().equalsIgnoreCase("1")){
                shortNameList.add(Constant.SHORT_LIST.get(i));
            }
        }

        // The adapter gets 1 alongside the filter value, where fragmentImage passes 2.
        adapterShortName=new AdapterShortName(getActivity(), shortNameList,1, new onClickShortName() {
            @Override
            public void onClick(modelShortName.ShortName modelShortName) {
                // The tapped item travels under the "typeShort" key, which the details screen must
                // read back.
                startActivity(new Intent(getActivity(), ShortNameDetailsActivity.class).
                        putExtra("typeShort", modelShortName));

            }
        });
        xRvShortName.setAdapter(adapterShortName);
    }

    private void findViewbyId(View view) {
        xRvShortName=view.findViewById(R.id.xRvShortName);
        xRvShortName.setHasFixedSize(false);
        xRvShortName.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Created anew on each view creation, so a rebuilt view never appends to old entries.
        shortNameList=new ArrayList<>();
    }
}
