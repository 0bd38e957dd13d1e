/*
 * Shows a bottom sheet that lets the user take a camera picture or pick media, documents or typed
 * files, and hands the chosen Uris back to the parent fragment manager under one result key. The
 * arguments set by the companion factory drive everything. onCreateView reads them to build the
 * list adapter, work out how many more attachments fit and register the picker launchers.
 * onViewCreated then binds the clicks that fire those launchers. Camera actions go through
 * requestCameraPermission, which keeps the command in permissionCallback until the permission
 * launcher reports a grant, and every result path ends by dismissing the dialog.
 */
package app.dispatch4

import com.qualeto.android.R
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.binding.item.ListScreenBinding
import app.dispatch.MiscUtils
import app.media.picker.CameraModeAdapter
import app.media.picker.ImageSelectorAdapter
import app.media.picker.SelectedItemUpdater
import app.picker.CameraImageContract
import app.picker.PickImagesContract
import app.picker.PickMediaContract
import app.picker.PickPdfsContract
import app.picker.PickTypedFilesContract
import app.ui.helpers.fadeInDefault
import app.ui.helpers.fadeOut
import app.ui.helpers.setRippleWithListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qualeto.core.data.entity.ui.enums.CameraMode

class FileSelectorSheet : BottomSheetDialogFragment(), DefaultLifecycleObserver {

    /**
     * Holds the command waiting on a camera grant; each requestCameraPermission call replaces it,
     * and only cameraPermissionLauncher runs it later.
     */
    var permissionCallback: (() -> Unit) = {}
    lateinit var types: List<String>
    lateinit var mediaPickerLauncher: ActivityResultLauncher<String>
    lateinit var typedFilePickerLauncher: ActivityResultLauncher<String>
    lateinit var mediaLauncher: ActivityResultLauncher<String>
    lateinit var documentLauncher: ActivityResultLauncher<String>
    lateinit var galleryLauncher: ActivityResultLauncher<String>

    /**
     * Null until onCreateView inflates it, so the view code reaches it through safe calls.
     */
    var binding: ListScreenBinding? = null

    lateinit var adapter: ListDelegationAdapter<List<Any>>

    /**
     * Registered in a property initializer, so it exists before the fragment is created; a denied
     * request leaves permissionCallback unrun.
     */
    val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                permissionCallback.invoke()
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The sheet observes its own lifecycle from attach until detach.
        lifecycle.addObserver(this)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without explicit types, fall back to the values of the document, image and (optionally) video MIME maps
        types = arguments?.get("TYPES") as? List<String> ?: (MiscUtils.documentMimeTypes() + MiscUtils.imageMimeTypes() +
                        if (arguments?.getBoolean("CAN_SELECT_VIDEO") == true) MiscUtils.videoMimeTypes() else emptyMap()).map { it.value }

        // The two delegates split the work: CameraModeAdapter routes taps to onCameraClick and
        // onGalleryClick, and ImageSelectorAdapter starts from SELECTED_FILES. Bundle.getInt
        // returns 0 for a missing key, so the fallback of 1 for MAX_ATTACHMENTS applies only when
        // arguments is null.
        adapter = ListDelegationAdapter<List<Any>>(
            CameraModeAdapter(
                onCameraClick = ::onCameraClick,
                onGalleryClick = ::onGalleryClick
            ),
            ImageSelectorAdapter(
                isMultiChoice = arguments?.getBoolean("IS_MULTICHOICE") ?: false,
                maxAttachments = arguments?.getInt("MAX_ATTACHMENTS") ?: 1,
                alreadySelectedFiles =
                    arguments?.get("SELECTED_FILES") as List<Uri>?,
                selectionUpdater = object : SelectedItemUpdater<Uri> {
                    override fun getAllData(): HashMap<String, Any> =
                        hashMapOf()

                    // Reads the selection from the arguments on every call, so a clearSelection is
                    // seen at once.
                    override fun getSelectedItems(): List<Uri> =
                        arguments?.get("SELECTED_FILES") as List<Uri>? ?: emptyList()

                    override fun clearSelection() {
                        // apply changes the existing bundle and returns it, so SELECTED_FILES
                        // becomes an empty list in place; with no arguments an empty Bundle is set
                        // instead.
                        arguments =
                            arguments?.let { bundle ->
                                bundle.apply { putParcelableArrayList("SELECTED_FILES", arrayListOf()) }
                            } ?: Bundle()
                    }

                }
            )
        )
        binding = ListScreenBinding.inflate(LayoutInflater.from(requireContext()))

        val selectedFiles =
            arguments?.get("SELECTED_FILES") as List<Uri>? ?: emptyList()
        // Gives the remaining room: MAX_ATTACHMENTS 5 with 2 files already selected gives 3, which
        // is passed to the media and PDF contracts; with no selected files it is the whole
        // maximum.
        val leeway = (arguments?.getInt("MAX_ATTACHMENTS") ?: 1) - selectedFiles.size
        // Yields one Uri; a null result sends nothing and leaves the sheet open.
        galleryLauncher = registerForActivityResult(CameraImageContract()) { value ->
            value?.let { returnSelectedFiles(listOf(value)) }
        }
        // Like the other pickers, this one drops empty results, so cancelling keeps the sheet open
        // and only a non-empty list reaches returnSelectedFiles.
        documentLauncher = registerForActivityResult(PickImagesContract(getString(R.string.select_files),
            arguments?.getBoolean("CAN_SELECT_VIDEO"))) { value ->
            listOfNotNull(value).let { if (it.isNotEmpty()) returnSelectedFiles(it) }
        }
        mediaLauncher = registerForActivityResult(PickMediaContract(getString(R.string.select_media),
            arguments?.getBoolean("CAN_SELECT_VIDEO"), leeway)) { value ->
            value.orEmpty().let { if (it.isNotEmpty()) returnSelectedFiles(it) }
        }
        // Receives the types resolved above and is launched from titleText with an empty input.
        typedFilePickerLauncher = registerForActivityResult(PickTypedFilesContract(types)) { value -> value.let { if (it.isNotEmpty())
            returnSelectedFiles(it)
        } }
        mediaPickerLauncher = registerForActivityResult(PickPdfsContract(getString(R.string.select_documents), leeway, types)) { value -> value.orEmpty().let { if (it.isNotEmpty()) returnSelectedFiles(it) }}
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            root.setRippleWithListener()
            subtitleText.setOnClickListener {
                // An empty list still posts a result, so the listener learns that nothing was
                // chosen before the sheet closes.
                returnSelectedFiles(emptyList())
            }
            amountText.setOnClickListener {
                // Sends the Uris now in the adapter as selected and the original SELECTED_FILES as
                // unselected; filterIsInstance skips the CameraMode entries.
                returnSelectedImages(
                    ArrayList(adapter.data.filterIsInstance<Uri>()),
                    arguments?.get("SELECTED_FILES") as List<Uri>? ?: emptyList()
                )
            }
            // Only a stored Boolean true equals true here, so a missing flag picks the photos-only
            // label.
            hintText.setText(if (arguments?.get("CAN_SELECT_VIDEO") == true) R.string.browse_photos_and_videos else R.string.browse_photos)
            hintText.setOnClickListener {
                openDocument(context)
            }
            recycler.adapter = adapter
            titleText.setOnClickListener { typedFilePickerLauncher.launch("") }
            button.setOnClickListener {
                dismiss()
            }
            // The list starts with one camera entry as an ArrayList, which animateIntro later
            // casts to a mutable list.
            val data = arrayListOf(CameraMode.Show)
            adapter.data = data
            adapter.notifyDataSetChanged()
        }
    }

    private fun openDocument(context: Context?) {
        // When video is allowed, the media picker is used with leeway; otherwise API 19 and above
        // use documentLauncher, and older devices use mediaPickerLauncher.
        if (arguments?.getBoolean("CAN_SELECT_VIDEO")!!) {
            mediaLauncher.launch("")
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                documentLauncher.launch("")
            } else {
                mediaPickerLauncher.launch("")
            }
        }
    }

    /**
     * The gallery tap and the camera tap both launch galleryLauncher behind the camera permission.
     */
    private fun onGalleryClick() {
        requestCameraPermission(true) {
            galleryLauncher.launch("")
        }
    }

    private fun onCameraClick(cameraMode: CameraMode?) {
        // Any mode other than Show is ignored.
        if (cameraMode == CameraMode.Show) {
            requestCameraPermission(true) {
                galleryLauncher.launch("")
            }
        }
    }

    /**
     * When detached, dismisses without running command. command runs at once only if CAMERA is
     * already granted. Otherwise, with alsoGrant, permission is requested, and a later grant runs
     * command through permissionCallback. Without alsoGrant, nothing happens.
     */
    fun requestCameraPermission(alsoGrant: Boolean, command: () -> Unit) {
        // This guard comes before requireContext, which throws when the fragment is not attached.
        if (!isAdded || activity == null) {
            dialog?.dismiss()
            return
        }
        // Stored before the check so that a later grant runs this command, replacing any earlier
        // pending one.
        permissionCallback = command

        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                command()
            }
            // The rationale branch and the else branch act the same: both request only when
            // alsoGrant is set.
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                if (alsoGrant) {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            else -> {
                if (alsoGrant) {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
        }

    }

    fun returnSelectedFiles(selected: List<Uri>) {
        // The bundle holds only FILES_SELECTED; the parent listener for this key receives it, then
        // the sheet closes.
        parentFragmentManager.setFragmentResult("FILE_SELECTOR_REQUEST_KEY", bundleOf("FILES_SELECTED" to selected))
        dialog?.dismiss()
    }

    fun returnSelectedImages(selected: ArrayList<Uri>, unselected: List<Uri>) {
        // Uses the same request key as returnSelectedFiles but different bundle keys, so the
        // listener must tell the two result shapes apart by their keys.
        parentFragmentManager.setFragmentResult(
            "FILE_SELECTOR_REQUEST_KEY",
            bundleOf(
                "SELECTED_IMAGES_LIST" to selected,
                "UNSELECTED_IMAGES_LIST" to unselected
            )
        )
        dialog?.dismiss()
    }

    fun animateIntro() {
        // The cast holds once onViewCreated has set data to an ArrayList.
        val data = adapter.data as MutableList<Any>
        data.add(0, CameraMode.Show)
        adapter.notifyItemInserted(0)
        binding?.run {
            hintText.fadeInDefault()
            amountText.fadeInDefault()
            subtitleText.fadeInDefault {
                // After onViewCreated's single entry plus this insert the size is 2, so hintText
                // fades out again once subtitleText finishes fading in.
                if (adapter.data.size > 1) {
                    hintText.fadeOut()
                }
            }
            button.fadeOut()
            titleText.fadeOut()
        }
    }

    companion object FileSelectorFactory {
        /**
         * IS_MULTICHOICE is always true and TYPES always null, so onCreateView falls back to the
         * merged MIME map values, and a null selectedFiles is later read as empty.
         */
        fun newInstance(
            canSelectVideo: Boolean,
            maxAttachments: Int,
            selectedFiles: List<Uri>?,
        ): FileSelectorSheet =
            FileSelectorSheet().apply {
                arguments =
                    bundleOf(
                        "IS_MULTICHOICE" to true,
                        "CAN_SELECT_VIDEO" to canSelectVideo,
                        "MAX_ATTACHMENTS" to maxAttachments,
                        "SELECTED_FILES" to selectedFiles,
                        "TYPES" to null
                    )
            }
    }

}
