/*
 * Declares the report backend's HTTP endpoints as a Retrofit interface, and Retrofit generates its
 * implementation at runtime. Each GET method turns its @Query arguments into URL query parameters
 * on a path relative to the instance's base URL. Each POST method sends its @Field arguments as a
 * form-encoded body. A returned Call sends nothing until execute() or enqueue() runs, and the
 * response body becomes the declared model type through the instance's converter.
 */
package com.selbetia.icplht.networking;

import com.selbetia.icplht.model.CommonResponse;
import com.selbetia.icplht.model.LoginResp;
import com.selbetia.icplht.model.RegisterRespModel;
import com.selbetia.icplht.model.SplashResp;
import com.selbetia.icplht.model.Summery;
import com.selbetia.icplht.model.ht.GrpWiseAdvance;
import com.selbetia.icplht.model.ht.HTIndividual;
import com.selbetia.icplht.model.newimpl.CourtCaseResp;
import com.selbetia.icplht.model.newimpl.GroupCaseFiledResp;
import com.selbetia.icplht.model.newimpl.GroupSummeryAllResp;
import com.selbetia.icplht.model.newimpl.HTIncedenceResp;
import com.selbetia.icplht.model.newimpl.IndAdvanceResp;
import com.selbetia.icplht.model.newimpl.IndCaseFiledResp;
import com.selbetia.icplht.model.newimpl.SummeryAllResp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Wire names come from the annotations, not the Java parameter names: arguments named operation,
 * Plant_Code or Pscs still go out as cdt or pcs, so renaming a parameter changes nothing, while
 * editing an annotation string changes the request.
 */
public interface ApiClient {

    //summery
    @GET("ICPLHT/api_ht_advance_summary.php")
    Call<Summery> getSummery(@Query("cdt") String operation, @Query("pcs") String Plant_Code);

    /**
     * Sends cdt alone, with no plant code, as do the non-advance and court case variants below; a
     * null cdt drops the parameter from the URL rather than sending it empty.
     */
    @GET("ICPLHT/api_ht_advance_summary_all.php")
    Call<SummeryAllResp> getSummeryAdvanceAll(@Query("cdt") String cdt);

    @GET("ICPLHT/api_ht_non_advance_summary_all.php")
    Call<SummeryAllResp> getSummeryNonAdvanceAll(@Query("cdt") String cdt);

    @GET("ICPLHT/api_ht_court_case.php")
    Call<CourtCaseResp> getSummeryCourtFile(@Query("cdt") String cdt);

    //login
    @GET("login_ht.php")
    Call<LoginResp> login(@Query("MOBILE") String phoneNumber, @Query("MAC") String macAddress);

    //Registeration
    @GET("register_to_ht.php")
    Call<RegisterRespModel> register(@Query("MOBILE") String mobileNo, @Query("MAC") String macAddress, @Query("NAME") String name);

    /**
     * Takes no arguments, so the request is just the base URL plus this cms_api path.
     */
    @GET("cms_api/s_p.php")
    Call<SplashResp> splashResp();

    // Summery
    @GET("ICPLHT/api_ht_non_advance_summary.php")
    Call<Summery> getSummeryNonAdvance(@Query("cdt") String operation, @Query("pcs") String Plant_Code);

    // group wise recorvery api
    @GET("ICPLHT/api_ht_group_ind_court_case.php")
    Call<IndCaseFiledResp> getIndividualCaseFiledSummery(@Query("cdt") String operation, @Query("Group_Name") String groupName);

    /**
     * Retrofit URL-encodes the Group_Name value, so a group name with spaces or ampersands still
     * arrives as one parameter.
     */
    @GET("ICPLHT/api_ht_group_ind_advance_summary_all.php")
    Call<IndAdvanceResp> getIndividualAdvanceSummery(@Query("cdt") String operation, @Query("Group_Name") String groupName);

    @GET("ICPLHT/api_ht_group_ind_non_advance_summary_all.php")
    Call<IndAdvanceResp> getIndividualNonAdvanceSummery(@Query("cdt") String operation, @Query("Group_Name") String groupName);

    @GET("ICPLHT/api_ht_group_advance_summary_all.php")
    Call<GroupSummeryAllResp> getGroupAdavanceAll(@Query("cdt") String cdt);

    @GET("ICPLHT/api_ht_group_non_advance_summary_all.php")
    Call<GroupSummeryAllResp> getGroupNonAdvanceAll(@Query("cdt") String cdt);

    @GET("ICPLHT/api_ht_group_court_case.php")
    Call<GroupCaseFiledResp> getGroupCaseFiled(@Query("cdt") String cdt);

    @GET("ICPLHT/api_ht_incidence.php")
    Call<HTIncedenceResp> getHTIncedenceResp(@Query("cdt") String cdt);

    /**
     * The group-wise recovery methods from here to getTCartNonAdvance share the (cdt, pcs)
     * signature and GrpWiseAdvance response and differ only in path, so calling the wrong one
     * compiles and silently returns another report.
     */
    @GET("ICPLHT/api_ht_group_wise_advance_recovery.php")
    Call<GrpWiseAdvance> getHTAdavance(@Query("cdt") String cdt, @Query("pcs") String Pscs);

    @GET("ICPLHT/api_ht_group_wise_advance_recovery_bcart.php")
    Call<GrpWiseAdvance> getBCartAdavance(@Query("cdt") String cdt, @Query("pcs") String Pscs);

    @GET("ICPLHT/api_ht_group_wise_advance_recovery_tcart.php")
    Call<GrpWiseAdvance> getTCartAdavance(@Query("cdt") String cdt, @Query("pcs") String Pscs);

    @GET("ICPLHT/api_ht_group_wise_non_advance_recovery_bcart.php")
    Call<GrpWiseAdvance> getBCartNonAdvance(@Query("cdt") String cdt, @Query("pcs") String Pscs);

    @GET("ICPLHT/api_ht_group_wise_non_advance_recovery_tcart.php")
    Call<GrpWiseAdvance> getTCartNonAdvance(@Query("cdt") String cdt, @Query("pcs") String Pscs);

    /**
     * The individual recovery calls take cdt, Group_Name and pcs in that order, all Strings, so
     * the compiler cannot catch swapped arguments.
     */
    @GET("ICPLHT/api_ht_group_ind_advance_recovery_bcart.php")
    Call<HTIndividual> getBindividual(@Query("cdt") String cdt, @Query("Group_Name") String groupName, @Query("pcs") String Pcs);

    @GET("ICPLHT/api_ht_group_ind_advance_recovery_tcart.php")
    Call<HTIndividual> getTindividual(@Query("cdt") String cdt, @Query("Group_Name") String groupName, @Query("pcs") String Pcs);

    @GET("ICPLHT/api_ht_group_ind_non_advance_recovery_bcart.php")
    Call<HTIndividual> getBindividualNonAdvance(@Query("cdt") String cdt, @Query("Group_Name") String groupName, @Query("pcs") String Pcs);

    @GET("ICPLHT/api_ht_group_ind_non_advance_recovery_tcart.php")
    Call<HTIndividual> getTindividualNonAdvance(@Query("cdt") String cdt, @Query("Group_Name") String groupName, @Query("pcs") String Pcs);

    @GET("ICPLHT/api_ht_group_wise_non_advance_recovery.php")
    Call<GrpWiseAdvance> getHTAdavanceNonAdvance(@Query("cdt") String cdt, @Query("pcs") String Pscs);

    @GET("ICPLHT/api_ht_group_ind_advance_recovery.php")
    Call<HTIndividual> getHTindividual(@Query("cdt") String cdt, @Query("Group_Name") String groupName, @Query("pcs") String pcs);

    @GET("ICPLHT/api_ht_group_ind_non_advance_recovery.php")
    Call<HTIndividual> getHTindividualNonAdvance(@Query("cdt") String cdt, @Query("Group_Name") String groupName, @Query("pcs") String pcs);


    /**
     * This seven-argument getPDFUrl starts with group_type, while the four-argument overload below
     * starts with cdt. Java picks the endpoint by argument count alone, so adding or dropping an
     * argument silently switches endpoints. Null field values are left out of the body.
     */
    @FormUrlEncoded
    @POST("api_generate_all_pdf.php")
    Call<CommonResponse> getPDFUrl(@Field("group_type") String group_type, @Field("report_type") String report_type, @Field("cart_type") String cart_type, @Field("user_number") String user_number, @Field("cdt") String cdt, @Field("Group_Name") String Group_Name, @Field("pcs") String pcs);


    @FormUrlEncoded
    @POST("api_generate_new_individual_pdf.php")
    Call<CommonResponse> getPDFUrlInd(@Field("Group_Name") String Group_Name, @Field("cdt") String cdt, @Field("group_type") String group_type, @Field("user_number") String user_number);


    @FormUrlEncoded
    @POST("api_generate_all_summary_pdf_new.php")
    Call<CommonResponse> getPDFUrl(@Field("cdt") String cdt, @Field("group_type") String group_type, @Field("report_type") String report_type, @Field("user_number") String user_number);


    /**
     * Same shape as getPDFUrlInd but ordered cdt, group_type, Group_Name, user_number instead of
     * Group_Name, cdt, group_type, user_number; check positions when switching between them.
     */
    @FormUrlEncoded
    @POST("api_generate_all_case_pdf.php")
    Call<CommonResponse> getPDFUrlCaseFiled(@Field("cdt") String cdt, @Field("group_type") String group_type,  @Field("Group_Name") String Group_Name, @Field("user_number") String user_number);



}
