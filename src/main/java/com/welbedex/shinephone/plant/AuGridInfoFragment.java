/*
 * Edits a plant's grid settings: protocol id, grid company, server host, port and LFDI. The
 * company list lives in AuGridInfoViewModel's LiveData and is loaded only when first needed. The
 * type field records which action started a load, so that the observer registered in initDatas can
 * resume that action once the data arrives. Picking a company sets protocolId, gridCompany and
 * host from that model's first company entry, hands the model's company list to the view model,
 * and clears the port. The owning screen fills in saved values through the setters and reads the
 * result back through the getters. The setters touch viewBinding and viewModel, so they work only
 * after onCreateView has run.
 */
package com.welbedex.shinephone.plant;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.FragmentAuGridBinding;
import com.welbedex.shinephone.dialog.PickerDialog4;
import com.welbedex.shinephone.plant.model.AuGridModel;
import com.welbedex.shinephone.ui.PickerDialog2;
import com.welbedex.shinephone.util.Mydialog;

import java.util.ArrayList;
import java.util.List;

public class AuGridInfoFragment extends Fragment {

    /**
     * These codes mark a load that is still pending; 0 means nothing is pending.
     */
    private static final int TYPE_COMPANY = 1;
    private static final int TYPE_HOST = 2;
    private static final int TYPE_PORT = 3;
    private static final int TYPE_NAME_BY_ID = 4;
    private FragmentAuGridBinding viewBinding;
    private AuGridInfoViewModel viewModel;
    private String protocolId = "";
    private String gridCompany = "";
    private String port = "";
    private String host = ""; //Server host
    private String gridLfdi = "";
    private int type = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = FragmentAuGridBinding.inflate(inflater, container, false);
        // The owner is this fragment, so the view model and its loaded list belong to this
        // fragment and survive configuration changes.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(AuGridInfoViewModel.class);
        // initViews runs before initDatas. initDatas ends by hiding the LFDI row, and the row
        // stays hidden until setGridLfdi gets a non-empty string.
        initViews();
        initDatas();
        return viewBinding.getRoot();
    }

    private void initDatas() {
        // Runs on every load. It closes the loading dialog, re-applies the current protocolId to
        // the company text and the saved host to the host text, then reopens the dialog that
        // started the load. TYPE_HOST and TYPE_NAME_BY_ID open no dialog here; for them only the
        // text refresh above happens.
        viewModel.getGridCompanyLiveData().observe(getViewLifecycleOwner(), strings -> {
            Mydialog.Dismiss();
            List<AuGridModel> value = viewModel.getGridCompanyLiveData().getValue();
            if(value != null) {
                // The model is found with List.indexOf against a model built from protocolId
                // alone, so whether it matches depends on AuGridModel's equals.
                int indexOf = value.indexOf(new AuGridModel(protocolId));
                if(indexOf != -1) {
                    viewModel.setCompanies(value.get(indexOf).getCompanies());
                    viewBinding.tvCompany.setText(value.get(indexOf).getCompanies().get(0).company);

                    viewBinding.tvServerHost.setText(host);
                }
            }
            // type is copied and cleared before the dispatch. If showPortDialog finds no
            // companies, it sets a new pending type and starts another load, and clearing
            // afterwards would wipe out that new value.
            int pending = type;
            type = 0;
            switch (pending) {
                case TYPE_COMPANY:
                    showCompanyDialog();
                    break;
                case TYPE_PORT:
                    showPortDialog();
                    break;
            }
        });
        viewBinding.llLfdi.setVisibility(View.GONE);
    }

    private void initViews() {
        // If the list has not loaded yet, a loading dialog is shown, TYPE_COMPANY is recorded and
        // a load is started; the observer then opens the company picker.
        viewBinding.llCompany.setOnClickListener(v -> {
            List<AuGridModel> value = viewModel.getGridCompanyLiveData().getValue();
            if(value == null) {
                Mydialog.Show(getActivity());
                type = TYPE_COMPANY;
                viewModel.gridProtocolList(getContext());
            } else {
                showCompanyDialog();
            }
        });
        viewBinding.llPort.setOnClickListener(v -> {
            showPortDialog();
        });
        viewBinding.llServerHost.setOnClickListener(v -> {
        });
        viewBinding.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied text is what the LFDI row shows. The copy icon is hidden whenever the
                // value is masked, so the copy action is only offered for the unmasked value.
                CharSequence text = viewBinding.tvLfdi.getText();
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", text);
                clipboard.setPrimaryClip(clip);
                AppToastUtils.toast(getString(R.string.copy_success));
            }
        });
        viewBinding.llPort.setVisibility(View.GONE);
        viewBinding.llLfdiQuestionClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppToastUtils.toast("LFDI will be sent to the DNSP automatically.");
            }
        });
    }

    /**
     * Select the grid company
     */
    private void showCompanyDialog() {
        List<AuGridModel> value = viewModel.getGridCompanyLiveData().getValue();
        if(value == null) return;

        String title = viewBinding.tvCompanyTitle.getText().toString();
        List<String> itemList = new ArrayList<>();
        List<AuGridModel> shown = new ArrayList<>();
        // The first item is preselected when no model matches protocolId.
        int index = 0;
        for (int i = 0; i < value.size(); i++) {
            AuGridModel auGridModel = value.get(i);
            List<AuGridCompany> auGridCompanyList = auGridModel.getCompanies();
            // Models whose company list is null or empty are left out, so picker positions can
            // differ from positions in value. For example, with [A (empty), B, C] the picker shows
            // B and C, and picking position 1 gives C through shown.
            if(auGridCompanyList != null && auGridCompanyList.size() > 0) {
                if(auGridModel.protocolId.equals(protocolId)) {
                    // The item's position is read before it is added, so it is the position this
                    // company takes in the picker.
                    index = itemList.size();
                }
                itemList.add(auGridCompanyList.get(0).company);
                shown.add(auGridModel);
            }
        }
        // The second callback argument is the picked position, and it indexes the shown models.
        PickerDialog2.Companion.show(getParentFragmentManager(), title, itemList.toArray(new String[0]), index, (selectItem, selectColor) -> {
            // The picked name is compared with gridCompany, not with protocolId, so picking the
            // company already shown changes nothing.
            if (selectItem != null && !selectItem.equals(gridCompany)) {
                gridCompany = shown.get(selectColor).companies.get(0).company;
                protocolId = shown.get(selectColor).protocolId;
                host = shown.get(selectColor).companies.get(0).url;
                viewModel.setCompanies(shown.get(selectColor).getCompanies());
                viewBinding.tvCompany.setText(selectItem);
                viewBinding.tvServerHost.setText(host);
                // The stored port belonged to the previous company, so it is cleared.
                viewBinding.tvPort.setText("");
                port = "";
            }
        });
    }

    /**
     * Select the Server host
     */
    private void showHostDialog() {
        if (TextUtils.isEmpty(protocolId)) {
            AppToastUtils.toast(getString(R.string.pls_select_grid_company));
            return;
        }
        // The companies come from the view model, which setProtocolId, the observer and the
        // company picker fill in. If it is still null, a load is started and TYPE_HOST is
        // recorded.
        List<AuGridCompany> companies = viewModel.getCompanies();
        if (companies == null) {
            Mydialog.Show(getActivity());
            type = TYPE_HOST;
            viewModel.gridProtocolList(getContext());
            return;
        }
        String title = viewBinding.tvIpTitle.getText().toString();
        List<String> itemList = new ArrayList<>();
        // If no URL equals host, the picker is given -1. The loop does not stop early, so when
        // several URLs match, the last one wins.
        int index = -1;
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).url.equals(host)) {
                index = i;
            }
            itemList.add(companies.get(i).url);
        }
        PickerDialog4.Companion.show(getParentFragmentManager(), title, itemList.toArray(new String[0]), index, (selectItem, selectColor) -> {
            // Find the selected URL
            if (selectColor >= 0 && selectColor < companies.size()) {
                host = companies.get(selectColor).url;
                viewBinding.tvServerHost.setText(selectItem);
            } else {
                host = selectItem;
                viewBinding.tvServerHost.setText(selectItem);
            }
        });
    }

    /**
     * Select the port
     */
    private void showPortDialog() {
        if (TextUtils.isEmpty(protocolId)) {
            AppToastUtils.toast(getString(R.string.pls_select_grid_company));
            return;
        }
        List<AuGridCompany> companies = viewModel.getCompanies();
        if (companies == null) {
            Mydialog.Show(getActivity());
            type = TYPE_PORT;
            viewModel.gridProtocolList(getContext());
            return;
        }
        String title = viewBinding.tvPortTitle.getText().toString();
        List<String> itemList = new ArrayList<>();
        // As in the host picker, -1 means no port matched, and the last match wins.
        int index = -1;
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).port.equals(port)) {
                index = i;
            }
            itemList.add(companies.get(i).port);
        }
        PickerDialog4.Companion.show(getParentFragmentManager(), title, itemList.toArray(new String[0]), index, (selectItem, selectColor) -> {
            // Find the selected port
            if (selectColor >= 0 && selectColor < companies.size()) {
                port = companies.get(selectColor).port;
                viewBinding.tvPort.setText(selectItem);
            } else {
                port = selectItem;
                viewBinding.tvPort.setText(selectItem);
            }
        });
    }

    /**
     * When the list has not loaded, TYPE_NAME_BY_ID is recorded and a load starts without a
     * loading dialog. The observer then applies this protocolId to the company text.
     */
    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
        List<AuGridModel> value = viewModel.getGridCompanyLiveData().getValue();
        if (value == null) {
            type = TYPE_NAME_BY_ID;
            viewModel.gridProtocolList(getContext());
            return;
        }
        int indexOf = value.indexOf(new AuGridModel(protocolId));
        if(indexOf != -1) {
            viewModel.setCompanies(value.get(indexOf).getCompanies());
            viewBinding.tvCompany.setText(value.get(indexOf).getCompanies().get(0).company);
        }
    }

    public void setGridCompany(String str) {
        // Null or empty input is stored as "", so the getters return "" rather than null.
        if (TextUtils.isEmpty(str)) str = "";
        gridCompany = str;
        viewBinding.tvCompany.setText(gridCompany);
    }

    public void setGridServerUrl(String str) {
        if (TextUtils.isEmpty(str)) str = "";
        host = str;
        viewBinding.tvServerHost.setText(str);
    }

    public void setGridPort(String str,boolean isShow) {
        if (TextUtils.isEmpty(str)) str = "";
        port = str;
        viewBinding.tvPort.setText(str);
    }

    public String getProtocolId() {
        return protocolId;
    }

    public String getPort() {
        return port;
    }

    public String getServerHost() {
        return host;
    }

    public String getGridCompany() {
        return gridCompany;
    }

    public String getGridLfdi() {
        return this.gridLfdi;
    }

    public void setGridLfdi(String str, int monitorType) {
        if (TextUtils.isEmpty(str)) str = "";
        gridLfdi = str;
        String lfdi;
        // With monitorType 1 the LFDI is masked and the copy icon hidden; any other value shows it
        // in full with the copy icon. gridLfdi keeps the raw string either way.
        if(monitorType == 1){
            lfdi = maskString(str);
            viewBinding.ivCopy.setVisibility(View.INVISIBLE);
        }else{
            lfdi = str;
            viewBinding.ivCopy.setVisibility(View.VISIBLE);
        }
        viewBinding.tvLfdi.setText(lfdi);
        if(TextUtils.isEmpty(str)) {
            viewBinding.llLfdi.setVisibility(View.GONE);
        } else {
            viewBinding.llLfdi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A 12-character input such as "ABCDEFGHIJKL" becomes "ABCD****IJKL": 12 - 8 = 4 stars. An
     * input of 8 characters or fewer is returned unchanged.
     */
    public String maskString(String str) {
        // Leave null strings and strings of at most 8 characters unmasked
        if (str == null || str.length() <= 8) {
            return str;
        }
        // Keep the first four and last four characters
        String start = str.substring(0, 4);
        String end = str.substring(str.length() - 4);
        //Replace the characters in the middle with "*"
        int middleLength = str.length() - 8;
        StringBuilder middleStars = new StringBuilder();
        for (int i = 0; i < middleLength; i++) {
            middleStars.append("*");
        }
        // Connect the start, the "*" and the end to form the result
        String result = start + middleStars + end;
        return result;
    }
}
