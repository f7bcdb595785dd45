/*
 * Serves a POST form endpoint listing card issuers, queried by the code the client sends. After
 * the base class's generic checks and bean validation of the bound IssuerListRequest, the code
 * goes into a condition map under "issuerId". Rows come back through TissuerManager and each is
 * copied into an IssuerInfo record. The reply is a success response rendered in the format given
 * by the FORMAT parameter.
 */
package com.meldavo.open.dict.rest;

import com.meldavo.open.ValidatorHolder;
import com.meldavo.open.dict.IssuerInfo;
import com.meldavo.open.dict.IssuerListRequest;
import com.meldavo.open.dict.IssuerListResponse;
import com.meldavo.open.dict.model.Tissuer;
import com.meldavo.open.dict.service.TissuerManager;
import com.meldavo.open.rest.BaseRest;
import com.meldavo.util.LoggerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.validation.ConstraintViolation;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Path("/dict/issuer")
public class IssuerRest extends BaseRest {
    @Autowired
    protected TissuerManager tissuerManager;

    @POST
    @Path("list")
    public Response queryIssuerList(MultivaluedMap<String, String> formParams, @Context HttpServletRequest req) {
        LoggerUtil.info("查发卡机构-请求：{}.", formParams);
        String format = formParams.getFirst(FORMAT);
        // A non-null result is a ready error response from the shared parameter checks and is
        // returned as is.
        Response validate = aopValidation(formParams, req.getLocale());
        if (validate != null)
            return validate;

        IssuerListRequest request = getBusinessRequest(formParams, IssuerListRequest.class);
        Set<ConstraintViolation<IssuerListRequest>> sets = ValidatorHolder.validate(request);
        // Only the first violation met while iterating the set is returned as the error message.
        if (sets.size() > 0) {
            for (ConstraintViolation<IssuerListRequest> v : sets) {
                return getInvalidParamError(format, v.getMessage(), req.getLocale());
            }
        }

        Map<String, String> condition = new HashMap<>();
        // The client's code is put in as the issuerId condition even when it is absent, because
        // this method adds no check of its own.
        condition.put("issuerId", request.getCode());
        List<Tissuer> list = tissuerManager.findAll(condition);
        List<IssuerInfo> issuerList = new ArrayList<>();
        for (Tissuer bean : list) {
            IssuerInfo issuer = new IssuerInfo();
            issuer.setCode(bean.getIssuerId());
            issuer.setName(bean.getIssuerNm());
            issuer.setNameEn(bean.getIssuerNmEn());
            issuerList.add(issuer);
        }

        IssuerListResponse response = new IssuerListResponse();
        response.setRspCode(TXN_SUCCESS);
        response.setRetMsg(getMessage(response.getRspCode(), req.getLocale()));
        response.setTotalSize(String.valueOf(issuerList.size()));
        // An empty result leaves the record list unset, giving total size "0" and no list.
        if (issuerList.size() > 0)
            response.setRecordList(issuerList);
        LoggerUtil.info("查发卡机构完成.");
        return getFormatResponse(format, response);
    }

}
