/*
 * Tracks the installation map in three pieces of state: the saved picture (imagePath), a newly
 * picked one (editImageUri) and a deleted flag. show() draws whichever applies in one ImageView.
 * Tapping the image opens the system content picker, whose result arrives in onActivityResult; the
 * delete button clears the pick and shows the placeholder. The host reads getEditImageUri() and
 * isDeleted() when it saves.
 */
package com.welbedex.shinephone.server.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.GlideUtils;

/**
 * The plant's installation map on the add/edit plant screen: the saved map is shown, a tap picks
 * a new picture, and the delete button removes the map.
 */
public class InstallationMapFragment extends Fragment {
    /**
     * onActivityResult matches this request code to recognise the picker's result.
     */
    private static final int REQUEST_PICK = 301;
    private ImageView ivMap;
    private View ivDelete;
    private Uri editImageUri;
    private Uri imagePath;
    private boolean deleted;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_installation_map, container, false);
        ivMap = root.findViewById(R.id.iv_installation_map);
        ivDelete = root.findViewById(R.id.iv_installation_map_delete);
        ivMap.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK));
        ivDelete.setOnClickListener(v -> {
            // Deleting also drops a pending pick: afterwards getEditImageUri() is null and
            // isDeleted() is true, while imagePath keeps its value.
            deleted = true;
            editImageUri = null;
            show(null);
        });
        // setImagePath() may run before the view exists; show() then returns early, and this call
        // draws the stored Uri.
        show(imagePath);
        return root;
    }

    /** Shows the plant's saved map. */
    public void setImagePath(Uri uri) {
        imagePath = uri;
        show(uri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves everything as it was; a successful pick undoes an
        // earlier delete.
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            editImageUri = data.getData();
            deleted = false;
            show(editImageUri);
        }
    }

    private void show(Uri uri) {
        // The views are null before onCreateView, so only the state is kept until then.
        if (ivMap == null) return;
        if (uri == null) {
            ivMap.setImageResource(R.drawable.plant_img);
            ivDelete.setVisibility(View.GONE);
        } else {
            // plant_img serves as both the loading image and the error image while the Uri string
            // loads through GlideUtils.
            GlideUtils.getInstance().showImageAct(getActivity(), R.drawable.plant_img, R.drawable.plant_img, uri.toString(), ivMap);
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    /** A newly picked picture not yet uploaded. */
    public Uri getEditImageUri() {
        return editImageUri;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
