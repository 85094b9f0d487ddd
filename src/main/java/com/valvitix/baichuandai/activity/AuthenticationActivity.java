/*
 * Collects identity data for a verification step and submits it through AuthenticationPresenter. A
 * tap on any of the three ID rows starts a face check through AuthBuilder; a passing result fills
 * mRealApprove, shows the card images and asks the presenter for four image downloads, whose bytes
 * return through downLoadFileSuccess as hex strings on the same object. Job, education and area
 * come from pickers, the area lists from a map loaded on a background thread at start. The next
 * button runs nextStepCheck, then postData2Server and faceRecognise send a flat parameter map, and
 * the presenter answers through realApproveForAppSuccess or onError.
 */
package com.valvitix.baichuandai.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.authreal.api.AuthBuilder;
import com.authreal.api.OnResultListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.bean.BaseAuthenPostResultDTO;
import com.valvitix.baichuandai.bean.JsonBean;
import com.valvitix.baichuandai.bean.RealApprove;
import com.valvitix.baichuandai.bean.UdCreditResultDto;
import com.valvitix.baichuandai.mvp.contract.AuthenticationContract;
import com.valvitix.baichuandai.mvp.presenter.AuthenticationPresenter;
import com.valvitix.baichuandai.utils.FileUtils;
import com.valvitix.baichuandai.utils.GetJsonDataUtil;
import com.valvitix.baichuandai.utils.KeyBoardUtils;
import com.valvitix.baichuandai.utils.ToastUtils;
import com.valvitix.baichuandai.utils.VerifyUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the presenter's contract view and as the listener for TakePhoto results and permission
 * calls.
 */
public class AuthenticationActivity extends BaseActivity implements AuthenticationContract.View, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Holds the same object as this, typed as BaseActivity so that helper calls such as
     * showLoadingDialog and the presenter constructor receive it.
     */
    private BaseActivity mActivity = null;
    @Bind(R.id.iv_authentication_id_card)
    ImageView ivAuthenticationIdCard;
    @Bind(R.id.iv_authentication_id_card_back)
    ImageView ivAuthenticationIdCardBack;
    @Bind(R.id.tv_authentication_job)
    TextView tvAuthenticationJob;
    @Bind(R.id.tv_authentication_edu)
    TextView tvAuthenticationEdu;
    @Bind(R.id.tv_authentication_address)
    TextView tvAuthenticationAddress;
    @Bind(R.id.et_authentication_complete_address)
    EditText etAuthenticationCompleteAddress;
    @Bind(R.id.et_authentication_zhimafen)
    EditText etAuthenticationZhimafen;
    @Bind(R.id.btn_authentication_next)
    Button btnAuthenticationNext;

    //地址数据
    private Thread thread;
    /**
     * Written by the loader thread and read on the UI thread. volatile makes the finished map
     * visible once the reference is assigned; null means loading has not finished.
     */
    private volatile Map areaMap;
    private ArrayList<JsonBean> provinceItems;
    private ArrayList<ArrayList<String>> cityItems;
    private ArrayList<ArrayList<ArrayList<String>>> areaItems;
    private ArrayList<String> jobItems;
    private ArrayList<String> eduItems;
    private AuthenticationPresenter authenticationPresenter;
    /**
     * Accumulates everything faceRecognise sends: identity fields from the face check, the picked
     * area names, hex image strings from the downloads, and the typed fields set in
     * postData2Server.
     */
    private RealApprove mRealApprove;
    private UdCreditResultDto udResultDto;
    private String job;
    private String edu;
    private String address;    // 所在地区：省+市+县区
    private String detailAddress; // 详细地址
    private String zhimafen;

    // 下载认证图片时的请求标识
    private final int REQUEST_WHAT_DOWNLOAD_IDCARDFORE = 0x001;
    /**
     * The four download ids are 1, 2, 3 and 4. Each tells downLoadFileSuccess which image field a
     * finished download fills.
     */
    private final int REQUEST_WHAT_DOWNLOAD_IDCARDBACK = REQUEST_WHAT_DOWNLOAD_IDCARDFORE + 1;
    private final int REQUEST_WHAT_DOWNLOAD_IDCARDFACE = REQUEST_WHAT_DOWNLOAD_IDCARDBACK + 1;
    private final int REQUEST_WHAT_DOWNLOAD_LIVEFACE = REQUEST_WHAT_DOWNLOAD_IDCARDFACE + 1;
    private InvokeParam invokeParam;
    /**
     * Set only inside the face-check callback. When true, further ID taps only toast, and
     * nextStepCheck gets past its first test.
     */
    private boolean isUdCheckPass = false;
    /**
     * Downloaded images are written to this directory, and onDestroy deletes the files in it.
     */
    private String SAVEPATH = Environment.getExternalStorageDirectory().getPath() + "/CashLoan/img";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        mActivity = this;
        // Binding must follow setContentView so the ids resolve, and must precede initView and any
        // click.
        ButterKnife.bind(this);
        initTitleBar("身份认证", "", true, mActivity);

        // The presenter receives the activity both as a context and as the view it calls back with
        // results.
        authenticationPresenter = new AuthenticationPresenter(mActivity, this);
        initView();
    }

    protected void initView() {
        mRealApprove = new RealApprove();
        // Starting the area load here gives it time to finish before the user opens the area
        // picker.
        initAreaData();
    }

    @OnClick({R.id.ll_authentication_id_card, R.id.ll_authentication_id_card_back, R.id.ll_authentication_id_face, R.id.btn_authentication_next,
            R.id.ll_authentication_job, R.id.ll_authentication_edu, R.id.ll_authentication_address})
    void onClicked(View view) {
        // All three ID rows lead to the same face check. The next button submits only when
        // nextStepCheck returns true.
        switch (view.getId()) {
            case R.id.ll_authentication_id_card:
            case R.id.ll_authentication_id_card_back:
            case R.id.ll_authentication_id_face:
                IDAuthentication();
                break;
            case R.id.ll_authentication_job:
                showJobSelectView();
                break;
            case R.id.ll_authentication_edu:
                showEduSelectView();
                break;
            case R.id.ll_authentication_address:
                showAddressSelectView();
                break;
            case R.id.btn_authentication_next:
                if (nextStepCheck()) {
                    mActivity.showLoadingDialog("正在提交", true);
                    // Disabling the button blocks a second submit while one is in flight. onError
                    // and realApproveForAppSuccess enable it again.
                    btnAuthenticationNext.setEnabled(false);
                    KeyBoardUtils.closeKeybord(mActivity);
                    postData2Server();

                }
                break;

            default:
                break;
        }
    }


    /**
     * 身份认证
     */
    private void IDAuthentication() {
        if (isUdCheckPass) {
            ToastUtils.showToast(mActivity, "已完成认证");
        } else {
            // The request takes the current time in milliseconds as its first argument, and the
            // listener receives the outcome as a JSON string.
            AuthBuilder mAuthBuilder = new AuthBuilder(new Date().getTime() + "", "YOUR_AUTH_KEY", "http://203.0.113.10:9521/front/user/faceAuthentication", new OnResultListener() {
                @Override
                public void onResult(String json) {
                    Gson gson = new Gson();
                    UdCreditResultDto result = gson.fromJson(json, UdCreditResultDto.class);
                    // Only a matching ret_code with result_auth "T" counts as a pass. A matching
                    // code with any other result_auth clears the flag silently, while a different
                    // code also shows ret_msg.
                    if (result.getRet_code().equals("000000")) {
                        if (result.getResult_auth().equals("T")) {
                            // setUdResult must run before setPostData, because setPostData reads
                            // udResultDto, which setUdResult assigns.
                            setUdResult(result);
                            setPostData();
                            isUdCheckPass = true;
                        } else {
                            isUdCheckPass = false;
                        }
                    } else {
                        isUdCheckPass = false;
                        ToastUtils.showToast(mActivity, result.getRet_msg());
                    }
                }
            });
            mAuthBuilder.setUserId("YOUR_AUTH_KEY");
            mAuthBuilder.faceAuth(mActivity);
        }
    }


    /**
     * Starts four downloads into SAVEPATH. Each file name is the current millisecond count, an
     * underscore, the request id and .png, so the front card ends in _1.png and the live photo in
     * _4.png. The results arrive later in downLoadFileSuccess, and nextStepCheck refuses to submit
     * until all four have set their fields.
     */
    public void setUdResult(UdCreditResultDto result) {
        udResultDto = result;
        authenticationPresenter.downLoadFile(REQUEST_WHAT_DOWNLOAD_IDCARDFORE, udResultDto.getUrl_frontcard(), SAVEPATH, System.currentTimeMillis() + "_" + REQUEST_WHAT_DOWNLOAD_IDCARDFORE + ".png");
        authenticationPresenter.downLoadFile(REQUEST_WHAT_DOWNLOAD_IDCARDBACK, udResultDto.getUrl_backcard(), SAVEPATH, System.currentTimeMillis() + "_" + REQUEST_WHAT_DOWNLOAD_IDCARDBACK + ".png");
        authenticationPresenter.downLoadFile(REQUEST_WHAT_DOWNLOAD_IDCARDFACE, udResultDto.getUrl_photoget(), SAVEPATH, System.currentTimeMillis() + "_" + REQUEST_WHAT_DOWNLOAD_IDCARDFACE + ".png");
        authenticationPresenter.downLoadFile(REQUEST_WHAT_DOWNLOAD_LIVEFACE, udResultDto.getUrl_photoliving(), SAVEPATH, System.currentTimeMillis() + "_" + REQUEST_WHAT_DOWNLOAD_LIVEFACE + ".png");
    }

    /**
     * Copies identity fields from the face-check result into mRealApprove, with state_id stored as
     * the nation. The two card images on screen load straight from the result URLs, independent of
     * the downloads.
     */
    private void setPostData() {
        mRealApprove.setRealName(udResultDto.getId_name());
        mRealApprove.setIdCardNo(udResultDto.getId_no());
        mRealApprove.setAddress(udResultDto.getAddr_card());
        mRealApprove.setSex(udResultDto.getFlag_sex());
        mRealApprove.setBirthdate(udResultDto.getDate_birthday());
        mRealApprove.setBranchIssued(udResultDto.getBranch_issued());
        mRealApprove.setNation(udResultDto.getState_id());
        mRealApprove.setStartCard(udResultDto.getStart_card());

        Glide.with(mActivity).load(udResultDto.getUrl_frontcard()).into(ivAuthenticationIdCard);
        Glide.with(mActivity).load(udResultDto.getUrl_backcard()).into(ivAuthenticationIdCardBack);
    }

    /**
     * Runs only after nextStepCheck has passed, so job, edu, detailAddress and zhimafen hold the
     * trimmed values that check just read.
     */
    public void postData2Server() {

        //本地保存认证姓名
        SPUtils.getInstance().put("user_name",mRealApprove.getRealName());
        SPUtils.getInstance().put("user_idcard",mRealApprove.getIdCardNo());

        mRealApprove.setJob(job);
        mRealApprove.setEducation(edu);
        mRealApprove.setDetailAddr(detailAddress);
        mRealApprove.setZhimafen(zhimafen);

        // udResultDto is non-null here: nextStepCheck requires isUdCheckPass, which is set only
        // after setUdResult has assigned udResultDto.
        faceRecognise(mRealApprove, udResultDto.getBe_idcard());
    }


    /**
     * Flattens dto into string parameters; a null getter becomes a null value, which HashMap
     * accepts. The address key carries the card address from the face check, while the picked area
     * goes as provinceName, cityName and countryName. The score is sent under zmScore, and userId
     * is read from stored preferences.
     */
    private void faceRecognise(RealApprove dto, String be_idcard) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("realName", dto.getRealName());
        params.put("idCardNo", dto.getIdCardNo());
        params.put("address", dto.getAddress());
        params.put("sex", dto.getSex());

        params.put("branchIssued", dto.getBranchIssued());
        params.put("nation", dto.getNation());
        params.put("startCard", dto.getStartCard());
        params.put("job", dto.getJob());
        params.put("education", dto.getEducation());
        params.put("provinceName", dto.getProvinceName());
        params.put("cityName", dto.getCityName());
        params.put("countryName", dto.getCountryName());
        params.put("detailAddr", dto.getDetailAddr());
        params.put("zmScore", dto.getZhimafen());

        params.put("userId", SPUtils.getInstance().getString("user_id"));
        params.put("birthdate", dto.getBirthdate());
        params.put("idCardForeImg", dto.getIdCardForeImg());
        params.put("idCardBackImg", dto.getIdCardBackImg());
        params.put("idCardFaceImg", dto.getIdCradFaceImg());
        params.put("livePhotoImg", dto.getLivePhotoImg());
        params.put("be_idcard", be_idcard);

        authenticationPresenter.realApproveForApp(params);
    }


    /**
     * Reads all five inputs into fields before any test. The checks then run in a fixed order, and
     * the first failure shows its own toast and leaves isValid false.
     */
    private boolean nextStepCheck() {
        boolean isValid = false;
        job = tvAuthenticationJob.getText().toString().trim();
        edu = tvAuthenticationEdu.getText().toString().trim();
        address = tvAuthenticationAddress.getText().toString().trim();
        detailAddress = etAuthenticationCompleteAddress.getText().toString().trim();
        zhimafen = etAuthenticationZhimafen.getText().toString().trim();
        // The face check comes first. Until it passes, empty job or address fields go unreported.
        if (!isUdCheckPass) {
            ToastUtils.showToast(mActivity, "请先完成人脸识别认证!");
        } else if (mRealApprove.getIdCardForeImg() == null || mRealApprove.getIdCardBackImg() == null
                || mRealApprove.getIdCradFaceImg() == null || mRealApprove.getLivePhotoImg() == null) {
            // The four pictures of the check are still downloading.
            ToastUtils.showToast(mActivity, "认证图片下载中,请稍候!");
        } else {
            if (VerifyUtils.isEmpty(job)) {
                ToastUtils.showToast(mActivity, "请选择工作类型!");
            } else {
                if (VerifyUtils.isEmpty(edu)) {
                    ToastUtils.showToast(mActivity, "请选择学历!");
                } else {
                    if (VerifyUtils.isEmpty(address)) {
                        ToastUtils.showToast(mActivity, "请选择现居地址!");
                    } else {
                        if (VerifyUtils.isEmpty(detailAddress)) {
                            ToastUtils.showToast(mActivity, "请填写详细地址!");
                        } else {
                            if (VerifyUtils.isEmpty(zhimafen)) {
                                ToastUtils.showToast(mActivity, "请填写芝麻分!");
                            } else {
                                //在350到999之间
                                if (Integer.parseInt(zhimafen) >= 350 && Integer.parseInt(zhimafen) <= 999) {
                                    // Reached only for a score from 350 to 999 inclusive. For
                                    // example, 350 and 999 pass, while 349 and 1000 show the error
                                    // toast.
                                    isValid = true;
                                } else {
                                    Toast.makeText(this, "请填写正确的芝麻分", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        }
        return isValid;
    }


    /**
     * Opens a three-level picker for province, city and district once the area map exists.
     */
    private void showAddressSelectView() {
        // The area data loads on a background thread started in onCreate.
        if (areaMap == null) {
            ToastUtils.showToast(mActivity, "地区数据加载中,请稍候!");
            return;
        }
        //选项选择器
        provinceItems = (ArrayList<JsonBean>) areaMap.get("province");
        // The three lists are parallel: cityItems.get(p) holds the cities of province p, and
        // areaItems.get(p).get(c) holds the districts of city c. The picker's three indexes
        // therefore address all three lists.
        cityItems = (ArrayList<ArrayList<String>>) areaMap.get("city");
        areaItems = (ArrayList<ArrayList<ArrayList<String>>>) areaMap.get("area");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The shown text joins the three names with no separator and is only read
                        // back as a non-empty check. The separate names stored in mRealApprove are
                        // what gets sent.
                        tvAuthenticationAddress.setText(provinceItems.get(options1).getPickerViewText()
                                + cityItems.get(options1).get(options2)
                                + areaItems.get(options1).get(options2).get(options3));
                        mRealApprove.setProvinceName(provinceItems.get(options1).getPickerViewText());
                        mRealApprove.setCityName(cityItems.get(options1).get(options2));
                        mRealApprove.setCountryName(areaItems.get(options1).get(options2).get(options3));
                    }
                })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        //三级选择器
        pvOptions.setPicker(provinceItems, cityItems, areaItems);
        pvOptions.show();
    }

    /**
     * Builds a fresh two-item list on each open. Only the first index of the single-level picker
     * is used to pick the text.
     */
    private void showJobSelectView() {
        //选项选择器
        jobItems = new ArrayList<String>();
        jobItems.add("上班族");
        jobItems.add("自由职业");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tvAuthenticationJob.setText(jobItems.get(options1));
                    }
                })
                .setTitleText("工作类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(jobItems);//一级选择器
        pvOptions.show();
    }

    /**
     * Works like the job picker, with seven education levels. The chosen entry's text becomes the
     * edu value that nextStepCheck reads.
     */
    private void showEduSelectView() {
        //选项选择器
        eduItems = new ArrayList<String>();
        eduItems.add("博士");
        eduItems.add("硕士");
        eduItems.add("本科");
        eduItems.add("大专");
        eduItems.add("高中");
        eduItems.add("初中");
        eduItems.add("初中以下");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tvAuthenticationEdu.setText(eduItems.get(options1));
                    }
                })
                .setTitleText("学历")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(eduItems);//一级选择器
        pvOptions.show();
    }

    /**
     * The null guard keeps one loader thread per activity instance. The thread assigns areaMap
     * when getAreaSelectData returns, and nothing waits for it, so readers must check for null.
     */
    private void initAreaData() {
        if (thread == null) {  //如果已创建就不再重新创建子线程了
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
                    areaMap = getJsonDataUtil.getAreaSelectData(AuthenticationActivity.this);
                }
            });
            thread.start();
        }

    }


    /**
     * Reads each downloaded file whole and stores it as a hex string of two characters per byte. A
     * 100,000-byte image therefore becomes a 200,000-character request parameter. An id outside
     * the four cases changes nothing.
     */
    @Override
    public void downLoadFileSuccess(int what, final File file) {

        switch (what) {
            case REQUEST_WHAT_DOWNLOAD_IDCARDFORE:
                mRealApprove.setIdCardForeImg(
                        ConvertUtils.bytes2HexString(FileIOUtils.readFile2BytesByStream(file)));
                break;
            case REQUEST_WHAT_DOWNLOAD_IDCARDBACK:
                mRealApprove.setIdCardBackImg(
                        ConvertUtils.bytes2HexString(FileIOUtils.readFile2BytesByStream(file)));
                break;
            case REQUEST_WHAT_DOWNLOAD_IDCARDFACE:
                mRealApprove.setIdCradFaceImg(
                        ConvertUtils.bytes2HexString(FileIOUtils.readFile2BytesByStream(file)));
                break;
            case REQUEST_WHAT_DOWNLOAD_LIVEFACE:
                mRealApprove.setLivePhotoImg(
                        ConvertUtils.bytes2HexString(FileIOUtils.readFile2BytesByStream(file)));
                break;
        }
    }

    @Override
    public void onError(String errorCode) {
        // A reply to a closed screen lands here too, as RxJava passes on what a success
        // callback throws on the unbound views: drop it.
        if (btnAuthenticationNext == null) {
            return;
        }
        mActivity.hideLoadingDialog();
        btnAuthenticationNext.setEnabled(true);
        ToastUtils.showToast(mActivity, errorCode);
    }

    /**
     * A null result only ends the loading state. On success the screen opens OperatorActivity and
     * finishes; otherwise it shows the server message and leaves the form for another try.
     */
    @Override
    public void realApproveForAppSuccess(BaseAuthenPostResultDTO baseAuthenPostResultDTO) {
        mActivity.hideLoadingDialog();
        btnAuthenticationNext.setEnabled(true);
        if (baseAuthenPostResultDTO != null) {
            if (baseAuthenPostResultDTO.isSuccess()) {
                ToastUtils.showToast(mActivity, "身份认证完成!");
                mActivity.startActivity(OperatorActivity.class);
                finish();
            } else {
                ToastUtils.showToast(mActivity, baseAuthenPostResultDTO.getMsg());
            }
        }
    }

    @Override
    public void takeSuccess(TResult result) {

    }

    /**
     * Only a failure shows a toast; success and cancel do nothing on this screen.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showToast(mActivity, "拍摄失败,请重试!");
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the outcome to PermissionManager together with the invokeParam saved in invoke,
        // so a call that waited for permission can continue.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // The param is kept only for a WAIT answer, where a permission request is pending and
        // onRequestPermissionsResult will need it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields, which onError checks before it touches them. The
        // downloaded images in SAVEPATH are then deleted along with the screen.
        super.onDestroy();
        ButterKnife.unbind(this);
        FileUtils.deleteFilesByDirectory(new File(SAVEPATH));
    }
}
