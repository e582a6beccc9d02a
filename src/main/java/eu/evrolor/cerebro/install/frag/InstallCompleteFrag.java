/*
 * Shows the last install screen. onCreate reads the product that newInstance passed in, and
 * onCreateView may replace it using the last camera in CameraStore through selectProduct. The
 * product then picks the completion image, the text is styled, and bus events hide every activity
 * control. While resumed, a Timer runs ConnectionPollTimerTask each second, and onPause cancels
 * it.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.model.Ar1Device;
import app.device.model.DeviceFactory;
import app.device.model.DeviceModel;
import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.ProductImageResolver;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;

import java.util.Timer;

public class InstallCompleteFrag extends Fragment implements InstallNewDevActivity.StepNavigation{

    /**
     * Starts as the argument value. selectProduct overwrites it only when the model id matches one
     * of its branches.
     */
    private DeviceType product;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundleArgs = getArguments();

        // Reads the value that newInstance stored under the same key.
        product = (DeviceType) bundleArgs.getSerializable("KEY_PRODUCT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = (View) inflater.inflate(R.layout.layout_install_complete, container, false);

        ImageView imgInstallComplete = (ImageView) contentView.findViewById(R.id.imgInstallComplete);

        TextView txtCongratulations = (TextView) contentView.findViewById(R.id.txt_congratulations);

        TextView txtICamSetupComplete = (TextView) contentView.findViewById(R.id.txt_icam_setup_complete);

        int productResourceCode;

        CameraStore.CameraSettings settings = CameraStore.getInstance().
                getCameraAt(CameraStore.getInstance().getLastPosition());
        // May replace product, so the stored camera's model outranks the argument.
        selectProduct(settings.getModelId(),settings.getHardwareVersion());
        switch (product){
            case ICAMPRO:
                // ICAMPRO gets one of two images, chosen by the class of the device that
                // DeviceFactory builds.
                if (DeviceFactory.createDevice(settings) instanceof Ar1Device ) {
                    productResourceCode = R.drawable.install_complete_ar1;
                } else {
                productResourceCode = R.drawable.install_complete_icampro;}
                break;
            case AR2:
                productResourceCode = R.drawable.install_complete_icampro_deluxe;
                break;
            case AR3:
                productResourceCode = R.drawable.install_complete_ar3;
                break;
            case AR3S:
                productResourceCode = R.drawable.install_complete_ar3s;
                break;
            case ICAMHD:
                productResourceCode = R.drawable.install_complete_icamhd;
                break;
            // For the KOOVA model, the customized avatar code decides between two images; other
            // models use the general image.
            case ISENSOR:
                String modeCode = settings.getModelId();
                int productModel = settings.getCustomizedAvatar();
                if (modeCode.equals(DeviceModel.KOOVA.modelCode)) {
                    if (productModel == ProductImageResolver.ProductType.PURE_ISENSOR_PRO.code) {
                        productResourceCode = R.drawable.installation_complete_isensorpro;
                    } else {
                        productResourceCode = R.drawable.installation_complete_koova;
                    }
                } else {
                    productResourceCode = R.drawable.install_complete_isensor;
                }
                break;
            case AR4:
                productResourceCode = R.drawable.pure_ar4;
                break;
            // selectProduct never sets AR5s, so this case is reached only from the argument value.
            case AR5s:
                productResourceCode = R.drawable.pure_ar5s;
                break;
            // Any other DeviceType makes view creation throw.
            default:
                throw new IllegalArgumentException("Invalid product type");
        }

        imgInstallComplete.setImageResource(productResourceCode);

        UiHelper.applyTextStyle(txtCongratulations, true,1.8);

        UiHelper.applyTextStyle(txtICamSetupComplete);

        MainThreadProvider.getInstance().post(new BackButtonVisibility(View.GONE));
        MainThreadProvider.getInstance().post(new ManualImageVisibility(View.GONE));
        MainThreadProvider.getInstance().post(new ProductImageVisibility(View.GONE));
        MainThreadProvider.getInstance().post(new NextButtonVisibility(View.GONE));
        MainThreadProvider.getInstance().post(new ProgressVisibility(View.GONE));

        return contentView;
    }

    /**
     * Serializes the product under the key that onCreate reads back.
     */
    public static InstallCompleteFrag newInstance(DeviceType selectedProduct) {
        Bundle args = new Bundle();
        args.putSerializable("KEY_PRODUCT", selectedProduct);
        InstallCompleteFrag f = new InstallCompleteFrag();
        f.setArguments(args);

        return f;
    }

    @Override
    public void goNext() {
    }

    @Override
    public void goBack() {
    }

    Timer refreshTimer;

    @Override
    public void onPause() {
        super.onPause();
        // Relies on onResume having created the timer.
        refreshTimer.cancel();
        refreshTimer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTimer = new Timer();
        // The first poll runs 5 ms after resume, then once every 1000 ms on the Timer's own
        // thread.
        refreshTimer.scheduleAtFixedRate(new ConnectionPollTimerTask(this), 5, 1000);
    }

    private void selectProduct(String modelId, int hardwareVersion) {

        if (DeviceModel.ICAMHD_A1.modelCode.equals(modelId)
                || DeviceModel.ICAMHD_B1.modelCode.equals(modelId)
                || DeviceModel.ICAMHD_B2.modelCode.equals(modelId)
                || DeviceModel.ICAMHD_D1.modelCode.equals(modelId)
                || DeviceModel.IBABIHD.modelCode.equals(modelId)
                || DeviceModel.FAIRY.modelCode.equals(modelId)
                || DeviceModel.PETITE.modelCode.equals(modelId)
                || DeviceModel.ICARE_FHD.modelCode.equals(modelId)) {
            product = DeviceType.ICAMHD;
        } else if (DeviceModel.KOOVA.modelCode.equals(modelId)
                || DeviceModel.ISENSORHD.modelCode.equals(modelId)) {
            product = DeviceType.ISENSOR;
        } else if (DeviceModel.ICAMPRO_FHD.modelCode.equals(modelId)) {
            // Bit 6 of the hardware version chooses the variant. For example, 0x40 gives (64 >> 6)
            // & 1 = 1, which is AR2, while 0x3F gives 0, which is ICAMPRO.
            int wideAngleBit = (hardwareVersion >> 6) & 0x01;
            if (wideAngleBit == 1) {
                product = DeviceType.AR2;
            } else {
                product = DeviceType.ICAMPRO;
            }
        } else if (DeviceModel.AR3.modelCode.equals(modelId)) {
            // Bit 9 decides here. For example, 0x200 gives (512 >> 9) & 1 = 1, which is AR3S.
            int wideAngleBit = (hardwareVersion >> 9) & 0x01;
            if (wideAngleBit == 1) {
                product = DeviceType.AR3S;
            } else {
                product = DeviceType.AR3;
            }
        } else if (DeviceModel.AR4.modelCode.equals(modelId)) {
            // Model ids that match no branch leave product unchanged.
            product = DeviceType.AR4;
        }

    }
}
