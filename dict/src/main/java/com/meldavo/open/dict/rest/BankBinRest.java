/*
 * Serves a POST form endpoint that returns the card BIN table, and lets a client skip the download
 * when it already holds the current version. The request first passes the base class's generic
 * checks, then is bound to a BankBinListRequest and bean-validated. The client's version is
 * compared with the one read through TBankBinInfManager, and only on a mismatch are all rows
 * loaded, trimmed and copied into response records. The reply is rendered in the format named by
 * the FORMAT form parameter.
 */
package com.meldavo.open.dict.rest;

import com.meldavo.open.ValidatorHolder;
import com.meldavo.open.dict.BankBinInf;
import com.meldavo.open.dict.BankBinListRequest;
import com.meldavo.open.dict.BankBinListResponse;
import com.meldavo.open.dict.model.TBankBinInf;
import com.meldavo.open.dict.service.TBankBinInfManager;
import com.meldavo.open.rest.BaseRest;
import com.meldavo.util.LoggerUtil;
import com.meldavo.util.StringUtil;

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
@Path("/dict/bankBin")
public class BankBinRest extends BaseRest {
    @Autowired
    protected TBankBinInfManager bankBinManager;

    @POST
    @Path("list")
    public Response queryBankBinList(MultivaluedMap<String, String> formParams, @Context HttpServletRequest req) {
        LoggerUtil.info("查卡BIN-请求：{}.", formParams);
        String format = formParams.getFirst(FORMAT);
        // A non-null result is already an error response from the shared checks, so it is returned
        // unchanged before any binding.
        Response validate = aopValidation(formParams, req.getLocale());
        if (validate != null)
            return validate;

        BankBinListRequest request = getBusinessRequest(formParams, BankBinListRequest.class);
        Set<ConstraintViolation<BankBinListRequest>> sets = ValidatorHolder.validate(request);
        // Only one violation is reported because the loop returns on its first element, so with
        // several violations the message depends on the set's iteration order.
        if (sets.size() > 0) {
            for (ConstraintViolation<BankBinListRequest> v : sets) {
                return getInvalidParamError(format, v.getMessage(), req.getLocale());
            }
        }

        String bankBinVersion = request.getBankBinVersion();
        String dbBankBinVersion = bankBinManager.getBankBinVersion();
        BankBinListResponse response = new BankBinListResponse();
        response.setRspCode(TXN_SUCCESS);
        // These defaults form the unchanged-version reply (success, zero records and the stored
        // version), so the client learns the current version either way.
        response.setTotalSize("0");
        response.setBankBinVersion(dbBankBinVersion);
        // An empty or missing client version never matches and forces a full list; for example,
        // client "3" against stored "3" returns here with no records.
        if (!StringUtil.isEmpty(bankBinVersion) && bankBinVersion.equals(dbBankBinVersion)) {
            LoggerUtil.info("查卡BIN完成. 卡BIN版本相同");
            return getFormatResponse(format, response);
        }

        Map<String, String> condition = new HashMap<>();
        List<TBankBinInf> list = bankBinManager.findAll(condition);
        List<BankBinInf> bankBinList = new ArrayList<>();
        for (TBankBinInf bean : list) {
            BankBinInf bankBinInfo = new BankBinInf();
            bankBinInfo.setAcc1Len(trim(bean.getAcc1Len()));
            bankBinInfo.setBinLen(trim(bean.getBinLen()));
            // The entity's start number is published as binNo, and card type below is the only
            // field copied without trimming.
            bankBinInfo.setBinNo(trim(bean.getBinStaNo()));
            bankBinInfo.setCardDis(trim(bean.getCardDis()));
            bankBinInfo.setCardTp(bean.getCardTp());
            bankBinInfo.setInsIdCd(trim(bean.getInsIdCd()));

            bankBinList.add(bankBinInfo);
        }

        response.setRetMsg(getMessage(response.getRspCode(), req.getLocale()));
        response.setTotalSize(String.valueOf(bankBinList.size()));
        // The record list stays unset when the table is empty, so the reply carries a total of "0"
        // and no list.
        if (bankBinList.size() > 0)
            response.setRecordList(bankBinList);
        LoggerUtil.info("查卡BIN完成.");
        return getFormatResponse(format, response);
    }

    /**
     * Keeps null as null instead of throwing, so a missing column stays absent in the record.
     */
    private String trim(String str) {
        if (str != null)
            return str.trim();

        return null;
    }

}
