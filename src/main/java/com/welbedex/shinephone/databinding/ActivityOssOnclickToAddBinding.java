/*
 * Binds the views of the activity_oss_onclick_to_add layout to typed, final fields so callers can
 * reach each widget without their own findViewById calls. Callers either hand an existing root to
 * bind or call an inflate overload, which inflates the layout and then delegates to bind. bind
 * looks up every required ID under the root in a fixed order, stops at the first one it cannot
 * find and throws a NullPointerException naming that ID. Only when every lookup succeeds does bind
 * call the private constructor, so an instance never holds a partial set of views. The title entry
 * is wrapped in its own HeaderViewTitleBinding rather than stored as a bare view.
 */
package com.welbedex.shinephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.view.AutoFitTextView;

public final class ActivityOssOnclickToAddBinding implements ViewBinding {
    /**
     * The root this binding was built from, cast to LinearLayout in bind; it is private and
     * reached only through getRoot, which keeps the ViewBinding contract.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field is final and set once in the constructor, so it always points at the
     * view found during bind; reassigning a view means building a new binding.
     */
    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Button btnScan;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final EditText etCapacity;

    @NonNull
    public final EditText etConfirmPassword;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etNmi;

    @NonNull
    public final EditText etPassWord;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etStationName;

    @NonNull
    public final FrameLayout flAddPlant;

    @NonNull
    public final FrameLayout flAddUser;

    @NonNull
    public final FrameLayout flAddUser2;

    @NonNull
    public final FrameLayout flSelectServer;

    @NonNull
    public final FrameLayout flSelectStation;

    @NonNull
    public final FrameLayout flSelectTimeZone;

    @NonNull
    public final FrameLayout flSelectTimeZone2;

    @NonNull
    public final FrameLayout flSelectUser;

    @NonNull
    public final FrameLayout flSelectUser2;

    @NonNull
    public final FrameLayout flSelectaPlantType;

    @NonNull
    public final FrameLayout flSelectaTime;

    /**
     * Typed as FragmentContainerView; its resource ID is fragment_augridfragment, so searching
     * R.id for the field name will not find it.
     */
    @NonNull
    public final FragmentContainerView fragmentAugridfragment;

    @NonNull
    public final ImageView ivAddPlant;

    @NonNull
    public final ImageView ivAddUser;

    @NonNull
    public final ImageView ivAddUser2;

    /**
     * Its resource ID is iv_timezone_drop, not the camel-case field name.
     */
    @NonNull
    public final ImageView ivTimezoneDrop;

    @NonNull
    public final LinearLayout llAddDevice;

    /**
     * Backed by R.id.ll_addDevice_addplant; the next field uses ll_addDevice_adduser, so keep the
     * mixed case when matching layout IDs.
     */
    @NonNull
    public final LinearLayout llAddDeviceAddplant;

    @NonNull
    public final LinearLayout llAddDeviceAdduser;

    @NonNull
    public final LinearLayout llAddStation;

    @NonNull
    public final LinearLayout llAddUser;

    @NonNull
    public final LinearLayout llAgent;

    @NonNull
    public final LinearLayout llBelongUser;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llCountryStation;

    @NonNull
    public final LinearLayout llCountryUser;

    @NonNull
    public final LinearLayout llInstallation;

    @NonNull
    public final LinearLayout llNmi;

    @NonNull
    public final LinearLayout llPlantType;

    @NonNull
    public final LinearLayout llSelectServer;

    @NonNull
    public final LinearLayout llSelectTimeZone;

    @NonNull
    public final LinearLayout llState;

    @NonNull
    public final LinearLayout llTimeZone2;

    @NonNull
    public final RadioButton rbAddDevice;

    @NonNull
    public final RadioButton rbAddPowerStation;

    @NonNull
    public final RadioButton rbAdduser;

    @NonNull
    public final RadioGroup rgTitle;

    /**
     * Holds a nested binding rather than a View: the title entry's widgets are reached through
     * this object, and its root view through title.getRoot().
     */
    @NonNull
    public final HeaderViewTitleBinding title;

    /**
     * Declared as AutoFitTextView, so the layout must put that class, or a subclass, at
     * R.id.tvAgent; any other view type there makes the assignment in bind fail with
     * ClassCastException.
     */
    @NonNull
    public final AutoFitTextView tvAgent;

    @NonNull
    public final TextView tvAgentNote;

    @NonNull
    public final TextView tvBottomText;

    @NonNull
    public final TextView tvCountryStation;

    @NonNull
    public final TextView tvCountryUser;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvNote1;

    @NonNull
    public final TextView tvNote2;

    @NonNull
    public final TextView tvPass;

    @NonNull
    public final AutoFitTextView tvPlantType;

    @NonNull
    public final AutoFitTextView tvServer;

    @NonNull
    public final TextView tvSignalEmail;

    @NonNull
    public final TextView tvSignalPhone;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final AutoFitTextView tvStationStation;

    @NonNull
    public final AutoFitTextView tvStationUser;

    @NonNull
    public final AutoFitTextView tvTime;

    @NonNull
    public final AutoFitTextView tvTimeZone1;

    @NonNull
    public final AutoFitTextView tvTimeZone2;

    @NonNull
    public final TextView tvTimezone2Colon;

    @NonNull
    public final TextView tvTimezone2Title;

    @NonNull
    public final AutoFitTextView tvUser;

    /**
     * Private, so bind is the only way to create an instance and every argument has already passed
     * bind's null checks. The parameter order must match the argument order in bind exactly: many
     * neighbours share a type, so swapping two EditTexts or two TextViews compiles and silently
     * wires the wrong widget to a field.
     */
    private ActivityOssOnclickToAddBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
                                           @NonNull Button btnSave, @NonNull Button btnScan, @NonNull EditText etAccount,
                                           @NonNull EditText etCapacity, @NonNull EditText etConfirmPassword,
                                           @NonNull EditText etEmail, @NonNull EditText etNmi,
                                           @NonNull EditText etPassWord, @NonNull EditText etPhone,
                                           @NonNull EditText etStationName, @NonNull FrameLayout flAddPlant,
                                           @NonNull FrameLayout flAddUser, @NonNull FrameLayout flAddUser2,
                                           @NonNull FrameLayout flSelectServer, @NonNull FrameLayout flSelectStation,
                                           @NonNull FrameLayout flSelectTimeZone, @NonNull FrameLayout flSelectTimeZone2,
                                           @NonNull FrameLayout flSelectUser, @NonNull FrameLayout flSelectUser2,
                                           @NonNull FrameLayout flSelectaPlantType, @NonNull FrameLayout flSelectaTime,
                                           @NonNull FragmentContainerView fragmentAugridfragment, @NonNull ImageView ivAddPlant,
                                           @NonNull ImageView ivAddUser, @NonNull ImageView ivAddUser2,
                                           @NonNull ImageView ivTimezoneDrop, @NonNull LinearLayout llAddDevice,
                                           @NonNull LinearLayout llAddDeviceAddplant, @NonNull LinearLayout llAddDeviceAdduser,
                                           @NonNull LinearLayout llAddStation, @NonNull LinearLayout llAddUser,
                                           @NonNull LinearLayout llAgent, @NonNull LinearLayout llBelongUser,
                                           @NonNull LinearLayout llBottom, @NonNull LinearLayout llCountryStation,
                                           @NonNull LinearLayout llCountryUser, @NonNull LinearLayout llInstallation,
                                           @NonNull LinearLayout llNmi, @NonNull LinearLayout llPlantType,
                                           @NonNull LinearLayout llSelectServer, @NonNull LinearLayout llSelectTimeZone,
                                           @NonNull LinearLayout llState, @NonNull LinearLayout llTimeZone2,
                                           @NonNull RadioButton rbAddDevice, @NonNull RadioButton rbAddPowerStation,
                                           @NonNull RadioButton rbAdduser, @NonNull RadioGroup rgTitle,
                                           @NonNull HeaderViewTitleBinding title, @NonNull AutoFitTextView tvAgent,
                                           @NonNull TextView tvAgentNote, @NonNull TextView tvBottomText,
                                           @NonNull TextView tvCountryStation, @NonNull TextView tvCountryUser,
                                           @NonNull TextView tvLocation, @NonNull TextView tvNote1,
                                           @NonNull TextView tvNote2, @NonNull TextView tvPass,
                                           @NonNull AutoFitTextView tvPlantType, @NonNull AutoFitTextView tvServer,
                                           @NonNull TextView tvSignalEmail, @NonNull TextView tvSignalPhone,
                                           @NonNull TextView tvState, @NonNull AutoFitTextView tvStationStation,
                                           @NonNull AutoFitTextView tvStationUser, @NonNull AutoFitTextView tvTime,
                                           @NonNull AutoFitTextView tvTimeZone1, @NonNull AutoFitTextView tvTimeZone2,
                                           @NonNull TextView tvTimezone2Colon, @NonNull TextView tvTimezone2Title,
                                           @NonNull AutoFitTextView tvUser) {
        // The @NonNull annotations are not checked at run time; these assignments store whatever
        // bind passes and rely on bind having rejected nulls.
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.btnScan = btnScan;
        this.etAccount = etAccount;
        this.etCapacity = etCapacity;
        this.etConfirmPassword = etConfirmPassword;
        this.etEmail = etEmail;
        this.etNmi = etNmi;
        this.etPassWord = etPassWord;
        this.etPhone = etPhone;
        this.etStationName = etStationName;
        this.flAddPlant = flAddPlant;
        this.flAddUser = flAddUser;
        this.flAddUser2 = flAddUser2;
        this.flSelectServer = flSelectServer;
        this.flSelectStation = flSelectStation;
        this.flSelectTimeZone = flSelectTimeZone;
        this.flSelectTimeZone2 = flSelectTimeZone2;
        this.flSelectUser = flSelectUser;
        this.flSelectUser2 = flSelectUser2;
        this.flSelectaPlantType = flSelectaPlantType;
        this.flSelectaTime = flSelectaTime;
        this.fragmentAugridfragment = fragmentAugridfragment;
        this.ivAddPlant = ivAddPlant;
        this.ivAddUser = ivAddUser;
        this.ivAddUser2 = ivAddUser2;
        this.ivTimezoneDrop = ivTimezoneDrop;
        this.llAddDevice = llAddDevice;
        this.llAddDeviceAddplant = llAddDeviceAddplant;
        this.llAddDeviceAdduser = llAddDeviceAdduser;
        this.llAddStation = llAddStation;
        this.llAddUser = llAddUser;
        this.llAgent = llAgent;
        this.llBelongUser = llBelongUser;
        this.llBottom = llBottom;
        this.llCountryStation = llCountryStation;
        this.llCountryUser = llCountryUser;
        this.llInstallation = llInstallation;
        this.llNmi = llNmi;
        this.llPlantType = llPlantType;
        this.llSelectServer = llSelectServer;
        this.llSelectTimeZone = llSelectTimeZone;
        this.llState = llState;
        this.llTimeZone2 = llTimeZone2;
        this.rbAddDevice = rbAddDevice;
        this.rbAddPowerStation = rbAddPowerStation;
        this.rbAdduser = rbAdduser;
        this.rgTitle = rgTitle;
        this.title = title;
        this.tvAgent = tvAgent;
        this.tvAgentNote = tvAgentNote;
        this.tvBottomText = tvBottomText;
        this.tvCountryStation = tvCountryStation;
        this.tvCountryUser = tvCountryUser;
        this.tvLocation = tvLocation;
        this.tvNote1 = tvNote1;
        this.tvNote2 = tvNote2;
        this.tvPass = tvPass;
        this.tvPlantType = tvPlantType;
        this.tvServer = tvServer;
        this.tvSignalEmail = tvSignalEmail;
        this.tvSignalPhone = tvSignalPhone;
        this.tvState = tvState;
        this.tvStationStation = tvStationStation;
        this.tvStationUser = tvStationUser;
        this.tvTime = tvTime;
        this.tvTimeZone1 = tvTimeZone1;
        this.tvTimeZone2 = tvTimeZone2;
        this.tvTimezone2Colon = tvTimezone2Colon;
        this.tvTimezone2Title = tvTimezone2Title;
        this.tvUser = tvUser;
    }

    /**
     * Returns the root passed to bind, narrowed to LinearLayout, which callers such as an activity
     * pass to setContentView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the returned root belongs to no hierarchy
     * until the caller adds it; without a parent, layout params on the layout's root are not
     * resolved against any container.
     */
    @NonNull
    public static ActivityOssOnclickToAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, is still used during inflation so the root's layout params are
     * generated for it. When attachToParent is true, parent must be non-null, because addView is
     * called on it directly.
     */
    @NonNull
    public static ActivityOssOnclickToAddBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching is wanted: LayoutInflater.inflate
        // returns the parent instead of the inflated root when it attaches, and bind needs the
        // layout's own root to search under and cast to LinearLayout.
        View root = inflater.inflate(R.layout.activity_oss_onclick_to_add, parent, false);
        if (attachToParent) {
            // Adding the view by hand after inflation gives the same hierarchy as attaching during
            // inflation while keeping the inflated root in hand for bind.
            parent.addView(root);
        }
        // Any missing view surfaces here as the NullPointerException from bind; when
        // attachToParent was true, the view has already been added to parent by then.
        return bind(root);
    }

    /**
     * Accepts a root that was inflated elsewhere, for example one set as content earlier. Lookups
     * go through ViewBindings.findChildViewById against this root, and each result is cast to the
     * declared local type, so a view of the wrong class at a known ID fails with
     * ClassCastException rather than being reported as missing.
     */
    @NonNull
    public static ActivityOssOnclickToAddBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it still names the view that was
        // not found, which the code after the block turns into the error message.
        int id;
        // Labelled block: each failed lookup breaks out to the throw below, so one error path
        // serves every ID and the return inside the block is reached only when all lookups
        // succeed.
        missing_id:
        {
            // IDs are checked in this order and the first missing one is the one reported: if
            // btnSave and tvUser were both absent, the message would name btnSave and tvUser would
            // never be looked up.
            id = R.id.btnCancel;
            // The found view is kept in a local, not a field, so nothing is stored until the
            // constructor runs with the full set.
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missing_id;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missing_id;
            }

            id = R.id.btnScan;
            Button btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missing_id;
            }

            id = R.id.etAccount;
            EditText etAccount = ViewBindings.findChildViewById(rootView, id);
            if (etAccount == null) {
                break missing_id;
            }

            id = R.id.etCapacity;
            EditText etCapacity = ViewBindings.findChildViewById(rootView, id);
            if (etCapacity == null) {
                break missing_id;
            }

            id = R.id.etConfirmPassword;
            EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPassword == null) {
                break missing_id;
            }

            id = R.id.etEmail;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missing_id;
            }

            id = R.id.etNmi;
            EditText etNmi = ViewBindings.findChildViewById(rootView, id);
            if (etNmi == null) {
                break missing_id;
            }

            id = R.id.etPassWord;
            EditText etPassWord = ViewBindings.findChildViewById(rootView, id);
            if (etPassWord == null) {
                break missing_id;
            }

            id = R.id.etPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missing_id;
            }

            id = R.id.etStationName;
            EditText etStationName = ViewBindings.findChildViewById(rootView, id);
            if (etStationName == null) {
                break missing_id;
            }

            id = R.id.flAddPlant;
            FrameLayout flAddPlant = ViewBindings.findChildViewById(rootView, id);
            if (flAddPlant == null) {
                break missing_id;
            }

            id = R.id.flAddUser;
            FrameLayout flAddUser = ViewBindings.findChildViewById(rootView, id);
            if (flAddUser == null) {
                break missing_id;
            }

            id = R.id.flAddUser2;
            FrameLayout flAddUser2 = ViewBindings.findChildViewById(rootView, id);
            if (flAddUser2 == null) {
                break missing_id;
            }

            id = R.id.flSelectServer;
            FrameLayout flSelectServer = ViewBindings.findChildViewById(rootView, id);
            if (flSelectServer == null) {
                break missing_id;
            }

            id = R.id.flSelectStation;
            FrameLayout flSelectStation = ViewBindings.findChildViewById(rootView, id);
            if (flSelectStation == null) {
                break missing_id;
            }

            id = R.id.flSelectTimeZone;
            FrameLayout flSelectTimeZone = ViewBindings.findChildViewById(rootView, id);
            if (flSelectTimeZone == null) {
                break missing_id;
            }

            id = R.id.flSelectTimeZone2;
            FrameLayout flSelectTimeZone2 = ViewBindings.findChildViewById(rootView, id);
            if (flSelectTimeZone2 == null) {
                break missing_id;
            }

            id = R.id.flSelectUser;
            FrameLayout flSelectUser = ViewBindings.findChildViewById(rootView, id);
            if (flSelectUser == null) {
                break missing_id;
            }

            id = R.id.flSelectUser2;
            FrameLayout flSelectUser2 = ViewBindings.findChildViewById(rootView, id);
            if (flSelectUser2 == null) {
                break missing_id;
            }

            id = R.id.flSelectaPlantType;
            FrameLayout flSelectaPlantType = ViewBindings.findChildViewById(rootView, id);
            if (flSelectaPlantType == null) {
                break missing_id;
            }

            id = R.id.flSelectaTime;
            FrameLayout flSelectaTime = ViewBindings.findChildViewById(rootView, id);
            if (flSelectaTime == null) {
                break missing_id;
            }

            // The resource name fragment_augridfragment differs from the field name
            // fragmentAugridfragment; keep both in step if the layout ID is renamed.
            id = R.id.fragment_augridfragment;
            FragmentContainerView fragmentAugridfragment = ViewBindings.findChildViewById(rootView, id);
            if (fragmentAugridfragment == null) {
                break missing_id;
            }

            id = R.id.ivAddPlant;
            ImageView ivAddPlant = ViewBindings.findChildViewById(rootView, id);
            if (ivAddPlant == null) {
                break missing_id;
            }

            id = R.id.ivAddUser;
            ImageView ivAddUser = ViewBindings.findChildViewById(rootView, id);
            if (ivAddUser == null) {
                break missing_id;
            }

            id = R.id.ivAddUser2;
            ImageView ivAddUser2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAddUser2 == null) {
                break missing_id;
            }

            // Underscored resource IDs such as iv_timezone_drop sit beside camel-case ones in this
            // layout; use the exact R.id name, not the field name, when searching the XML.
            id = R.id.iv_timezone_drop;
            ImageView ivTimezoneDrop = ViewBindings.findChildViewById(rootView, id);
            if (ivTimezoneDrop == null) {
                break missing_id;
            }

            id = R.id.llAddDevice;
            LinearLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (llAddDevice == null) {
                break missing_id;
            }

            // Two nearly identical IDs, ll_addDevice_addplant and ll_addDevice_adduser, are
            // checked one after the other; a typo in either layout ID stops bind at this step.
            id = R.id.ll_addDevice_addplant;
            LinearLayout llAddDeviceAddplant = ViewBindings.findChildViewById(rootView, id);
            if (llAddDeviceAddplant == null) {
                break missing_id;
            }

            id = R.id.ll_addDevice_adduser;
            LinearLayout llAddDeviceAdduser = ViewBindings.findChildViewById(rootView, id);
            if (llAddDeviceAdduser == null) {
                break missing_id;
            }

            id = R.id.llAddStation;
            LinearLayout llAddStation = ViewBindings.findChildViewById(rootView, id);
            if (llAddStation == null) {
                break missing_id;
            }

            id = R.id.llAddUser;
            LinearLayout llAddUser = ViewBindings.findChildViewById(rootView, id);
            if (llAddUser == null) {
                break missing_id;
            }

            id = R.id.llAgent;
            LinearLayout llAgent = ViewBindings.findChildViewById(rootView, id);
            if (llAgent == null) {
                break missing_id;
            }

            id = R.id.llBelongUser;
            LinearLayout llBelongUser = ViewBindings.findChildViewById(rootView, id);
            if (llBelongUser == null) {
                break missing_id;
            }

            // The ID is ll_Bottom, with a capital B after the underscore, while the field is
            // llBottom.
            id = R.id.ll_Bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missing_id;
            }

            id = R.id.llCountryStation;
            LinearLayout llCountryStation = ViewBindings.findChildViewById(rootView, id);
            if (llCountryStation == null) {
                break missing_id;
            }

            id = R.id.llCountryUser;
            LinearLayout llCountryUser = ViewBindings.findChildViewById(rootView, id);
            if (llCountryUser == null) {
                break missing_id;
            }

            id = R.id.llInstallation;
            LinearLayout llInstallation = ViewBindings.findChildViewById(rootView, id);
            if (llInstallation == null) {
                break missing_id;
            }

            id = R.id.llNmi;
            LinearLayout llNmi = ViewBindings.findChildViewById(rootView, id);
            if (llNmi == null) {
                break missing_id;
            }

            id = R.id.llPlantType;
            LinearLayout llPlantType = ViewBindings.findChildViewById(rootView, id);
            if (llPlantType == null) {
                break missing_id;
            }

            id = R.id.llSelectServer;
            LinearLayout llSelectServer = ViewBindings.findChildViewById(rootView, id);
            if (llSelectServer == null) {
                break missing_id;
            }

            id = R.id.llSelectTimeZone;
            LinearLayout llSelectTimeZone = ViewBindings.findChildViewById(rootView, id);
            if (llSelectTimeZone == null) {
                break missing_id;
            }

            id = R.id.llState;
            LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
            if (llState == null) {
                break missing_id;
            }

            id = R.id.llTimeZone2;
            LinearLayout llTimeZone2 = ViewBindings.findChildViewById(rootView, id);
            if (llTimeZone2 == null) {
                break missing_id;
            }

            // These three radio buttons and the group after them are bound separately; bind only
            // checks that each ID exists, not that the buttons sit inside rgTitle.
            id = R.id.rbAddDevice;
            RadioButton rbAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (rbAddDevice == null) {
                break missing_id;
            }

            id = R.id.rbAddPowerStation;
            RadioButton rbAddPowerStation = ViewBindings.findChildViewById(rootView, id);
            if (rbAddPowerStation == null) {
                break missing_id;
            }

            id = R.id.rbAdduser;
            RadioButton rbAdduser = ViewBindings.findChildViewById(rootView, id);
            if (rbAdduser == null) {
                break missing_id;
            }

            id = R.id.rgTitle;
            RadioGroup rgTitle = ViewBindings.findChildViewById(rootView, id);
            if (rgTitle == null) {
                break missing_id;
            }

            // Looked up as a plain View because it is passed on to HeaderViewTitleBinding.bind
            // rather than used directly.
            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missing_id;
            }
            // The nested bind runs before the remaining lookups, so anything it throws ends this
            // method here, before the later IDs are checked.
            HeaderViewTitleBinding binding_title = HeaderViewTitleBinding.bind(title);

            id = R.id.tvAgent;
            AutoFitTextView tvAgent = ViewBindings.findChildViewById(rootView, id);
            if (tvAgent == null) {
                break missing_id;
            }

            id = R.id.tvAgentNote;
            TextView tvAgentNote = ViewBindings.findChildViewById(rootView, id);
            if (tvAgentNote == null) {
                break missing_id;
            }

            // The resource name is tv_bottom_text; the matching container above is ll_Bottom, so
            // the two IDs follow different naming styles.
            id = R.id.tv_bottom_text;
            TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomText == null) {
                break missing_id;
            }

            id = R.id.tvCountryStation;
            TextView tvCountryStation = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryStation == null) {
                break missing_id;
            }

            id = R.id.tvCountryUser;
            TextView tvCountryUser = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryUser == null) {
                break missing_id;
            }

            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missing_id;
            }

            id = R.id.tvNote1;
            TextView tvNote1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNote1 == null) {
                break missing_id;
            }

            id = R.id.tvNote2;
            TextView tvNote2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNote2 == null) {
                break missing_id;
            }

            id = R.id.tvPass;
            TextView tvPass = ViewBindings.findChildViewById(rootView, id);
            if (tvPass == null) {
                break missing_id;
            }

            id = R.id.tvPlantType;
            AutoFitTextView tvPlantType = ViewBindings.findChildViewById(rootView, id);
            if (tvPlantType == null) {
                break missing_id;
            }

            id = R.id.tvServer;
            AutoFitTextView tvServer = ViewBindings.findChildViewById(rootView, id);
            if (tvServer == null) {
                break missing_id;
            }

            // tv_signal_email and tv_signal_phone are two separate required IDs; both must be
            // present even if only one is shown at a time.
            id = R.id.tv_signal_email;
            TextView tvSignalEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvSignalEmail == null) {
                break missing_id;
            }

            id = R.id.tv_signal_phone;
            TextView tvSignalPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvSignalPhone == null) {
                break missing_id;
            }

            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missing_id;
            }

            // tvStation_Station and tvStation_User keep an underscore in the resource ID that the
            // field names drop.
            id = R.id.tvStation_Station;
            AutoFitTextView tvStationStation = ViewBindings.findChildViewById(rootView, id);
            if (tvStationStation == null) {
                break missing_id;
            }

            id = R.id.tvStation_User;
            AutoFitTextView tvStationUser = ViewBindings.findChildViewById(rootView, id);
            if (tvStationUser == null) {
                break missing_id;
            }

            id = R.id.tvTime;
            AutoFitTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missing_id;
            }

            // tvTimeZone1 and tvTimeZone2 are both required, together with the tv_timezone2_colon
            // and tv_timezone2_title labels below, so removing the second time-zone row from the
            // layout means changing this method and the constructor.
            id = R.id.tvTimeZone1;
            AutoFitTextView tvTimeZone1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeZone1 == null) {
                break missing_id;
            }

            id = R.id.tvTimeZone2;
            AutoFitTextView tvTimeZone2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeZone2 == null) {
                break missing_id;
            }

            // Mixed naming again: tv_timezone2_colon uses lowercase and underscores, while the
            // neighbouring tvTimeZone2 uses camel case.
            id = R.id.tv_timezone2_colon;
            TextView tvTimezone2Colon = ViewBindings.findChildViewById(rootView, id);
            if (tvTimezone2Colon == null) {
                break missing_id;
            }

            id = R.id.tv_timezone2_title;
            TextView tvTimezone2Title = ViewBindings.findChildViewById(rootView, id);
            if (tvTimezone2Title == null) {
                break missing_id;
            }

            // Last lookup: once tvUser is found, every required view has been found and the
            // constructor is reached.
            id = R.id.tvUser;
            AutoFitTextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missing_id;
            }

            // The root is cast to LinearLayout here, so a layout whose top element is another type
            // fails with ClassCastException even after every child was found. binding_title, not
            // the raw title view, is passed in the title position, and the argument order must
            // track the constructor's parameter list.
            return new ActivityOssOnclickToAddBinding((LinearLayout) rootView, btnCancel, btnSave,
                    btnScan, etAccount, etCapacity, etConfirmPassword, etEmail, etNmi, etPassWord,
                    etPhone, etStationName, flAddPlant, flAddUser, flAddUser2, flSelectServer,
                    flSelectStation, flSelectTimeZone, flSelectTimeZone2, flSelectUser,
                    flSelectUser2, flSelectaPlantType, flSelectaTime, fragmentAugridfragment,
                    ivAddPlant, ivAddUser, ivAddUser2, ivTimezoneDrop, llAddDevice,
                    llAddDeviceAddplant, llAddDeviceAdduser, llAddStation, llAddUser, llAgent,
                    llBelongUser, llBottom, llCountryStation, llCountryUser, llInstallation,
                    llNmi, llPlantType, llSelectServer, llSelectTimeZone, llState, llTimeZone2,
                    rbAddDevice, rbAddPowerStation, rbAdduser, rgTitle, binding_title, tvAgent,
                    tvAgentNote, tvBottomText, tvCountryStation, tvCountryUser, tvLocation, tvNote1,
                    tvNote2, tvPass, tvPlantType, tvServer, tvSignalEmail, tvSignalPhone, tvState,
                    tvStationStation, tvStationUser, tvTime, tvTimeZone1, tvTimeZone2,
                    tvTimezone2Colon, tvTimezone2Title, tvUser);
        }
        // getResourceName gives the full form package:type/entry. A missing btnCancel would read
        // "com.welbedex.shinephone:id/btnCancel", which ties the failure to the exact layout ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with missing
        // views; the message is built only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
