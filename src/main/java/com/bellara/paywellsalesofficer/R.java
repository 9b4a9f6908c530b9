package com.bellara.paywellsalesofficer;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int btn_blue=0x7f020000;
        public static final int cardinfoactinquirybtn2=0x7f020001;
        public static final int edittextstyle=0x7f020002;
        public static final int ic_action_camera=0x7f020003;
        public static final int ic_action_picture=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int ic_launcher_sales=0x7f020006;
        public static final int loginbutton=0x7f020007;
        public static final int logo_sells=0x7f020008;
        public static final int retail_activation_launcher=0x7f020009;
        public static final int save_selected=0x7f02000a;
    }
    public static final class id {
        public static final int action_settings=0x7f080037;
        public static final int btnImgNID=0x7f08001f;
        public static final int btnImgOwner=0x7f080023;
        public static final int btnImg_TIN=0x7f080021;
        public static final int btnImg_outlet=0x7f08001d;
        public static final int btn_browse=0x7f080028;
        public static final int btn_camera=0x7f080029;
        public static final int buttonCamera1=0x7f08002e;
        public static final int buttonCamera2=0x7f080030;
        public static final int buttonCamera3=0x7f080032;
        public static final int buttonCamera4=0x7f080034;
        public static final int buttonFile1=0x7f08002d;
        public static final int buttonFile2=0x7f08002f;
        public static final int buttonFile3=0x7f080031;
        public static final int buttonFile4=0x7f080033;
        public static final int buttonLogin=0x7f08002c;
        public static final int etAddress=0x7f080004;
        public static final int etBrand=0x7f080018;
        public static final int etDistrict=0x7f080008;
        public static final int etEmail=0x7f08000e;
        public static final int etID=0x7f080016;
        public static final int etImei=0x7f080014;
        public static final int etImei2=0x7f080015;
        public static final int etMobileNo=0x7f08000c;
        public static final int etOutletName=0x7f080003;
        public static final int etOwnName=0x7f080010;
        public static final int etPostCode=0x7f08000a;
        public static final int etTINNo=0x7f080012;
        public static final int etThana=0x7f080006;
        public static final int etmodel=0x7f08001a;
        public static final int img11=0x7f080024;
        public static final int img12=0x7f080025;
        public static final int img13=0x7f080026;
        public static final int img14=0x7f080027;
        public static final int ln0=0x7f080000;
        public static final int ln10=0x7f08000f;
        public static final int ln11=0x7f080011;
        public static final int ln12=0x7f080013;
        public static final int ln2=0x7f080017;
        public static final int ln3=0x7f080019;
        public static final int ln4=0x7f080001;
        public static final int ln5=0x7f080005;
        public static final int ln6=0x7f080007;
        public static final int ln7=0x7f080009;
        public static final int ln8=0x7f08000b;
        public static final int ln9=0x7f08000d;
        public static final int menu_save=0x7f080038;
        public static final int namePic=0x7f080035;
        public static final int saveBtn=0x7f080036;
        public static final int tvTest=0x7f08001b;
        public static final int txtVwConfirm1_outlet=0x7f08001c;
        public static final int txtVwConfirm2_NID=0x7f08001e;
        public static final int txtVwConfirm3_owner=0x7f080022;
        public static final int txtVwConfirm4_TIN=0x7f080020;
        public static final int txtVwName=0x7f08002a;
        public static final int txtVwPass=0x7f08002b;
        public static final int txt_title22=0x7f080002;
    }
    public static final class layout {
        public static final int activity_entry=0x7f030000;
        public static final int activity_imag_show=0x7f030001;
        public static final int activity_image_choose=0x7f030002;
        public static final int activity_login=0x7f030003;
        public static final int dialog_layout_1=0x7f030004;
        public static final int dialog_layout_2=0x7f030005;
        public static final int dialog_layout_3=0x7f030006;
        public static final int dialog_layout_4=0x7f030007;
        public static final int dialog_picname=0x7f030008;
    }
    public static final class menu {
        public static final int imag_show=0x7f070000;
        public static final int image_choose=0x7f070001;
        public static final int login=0x7f070002;
        public static final int main=0x7f070003;
        public static final int mymenurefresh=0x7f070004;
    }
    public static final class string {
        public static final int action_settings=0x7f050002;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int star_sign=0x7f050006;
        public static final int test_string=0x7f050019;
        public static final int title_activity_imag_show=0x7f050005;
        public static final int title_activity_image_choose=0x7f050004;
        public static final int title_activity_login=0x7f050003;
        public static final int title_brand=0x7f050010;
        public static final int title_district=0x7f050008;
        public static final int title_email=0x7f05000b;
        public static final int title_imei1=0x7f05000e;
        public static final int title_imei2=0x7f05000f;
        public static final int title_mobile_no=0x7f05000a;
        public static final int title_model=0x7f050011;
        public static final int title_nid_image=0x7f050015;
        public static final int title_note=0x7f050018;
        public static final int title_outlet_image=0x7f050014;
        public static final int title_outlet_name=0x7f050007;
        public static final int title_owner_image=0x7f050016;
        public static final int title_owner_name=0x7f05000c;
        public static final int title_post_code=0x7f050009;
        public static final int title_sales_code=0x7f050012;
        public static final int title_sales_code_def_val=0x7f050013;
        public static final int title_tin=0x7f05000d;
        public static final int title_tin_Image=0x7f050017;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
