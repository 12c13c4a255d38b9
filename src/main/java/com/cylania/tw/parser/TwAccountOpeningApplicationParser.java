/*
 * Turns account-opening application responses into model objects. parseApplications maps each
 * entry of an items array through parseApplication. That method unwraps the data field, sets id,
 * status and account type name, and builds one Applicant per entry of "applicants" via
 * parseApplicant.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwAccountOpeningApplication;
import com.cylania.tw.model.TwAccountOpeningApplication.Applicant;
import com.cylania.tw.model.TwAccountOpeningApplicationStatus;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum TwAccountOpeningApplicationParser {
	$;

	static Applicant parseApplicant(SourceHelper helper) {
		SourceHelper applicantData = helper.getChild("applicant-data");
		// Missing name parts default to "" and are dropped before joining with single spaces. For
		// example, first "Ann" and last "Lee", with the other parts absent, give "Ann Lee" with no
		// stray spaces.
		String name = Stream.of(applicantData.getString("prefix-name", ""), applicantData.getString("first-name", ""),
				applicantData.getString("middle-name", ""), applicantData.getString("last-name", ""),
				applicantData.getString("suffix-name", "")).filter(s -> !s.isEmpty()).collect(Collectors.joining(" "));
		boolean acceptedAgreements = applicantData.getBoolean("accepted-agreements");
		String email = applicantData.getString("email");
		return new Applicant(acceptedAgreements, name, email);
	}

	public static TwAccountOpeningApplication parseApplication(SourceHelper helper) {
		SourceHelper dataField = TwParseUtil.getDataField(helper);
		String id = dataField.getString("id");
		TwAccountOpeningApplicationStatus status = TwAccountOpeningApplicationStatus.parse(dataField.get("status"));
		String accountTypeName = dataField.getString("account-type-name");
		TwAccountOpeningApplication application = new TwAccountOpeningApplication();
		application.setId(id);
		application.setStatus(status);
		application.setAccountTypeName(accountTypeName);
		SourceArrayHelper array = dataField.getArray("applicants");
		// Applicants are produced by array index, so the list keeps the response order.
		List<Applicant> applicants = array.mapIndex(i -> parseApplicant(array.getChild(i)));
		application.setApplicants(applicants);
		return application;
	}

	public static List<TwAccountOpeningApplication> parseApplications(SourceHelper helper) {
		return TwParseUtil.parseItemsArray(helper, TwAccountOpeningApplicationParser::parseApplication);
	}
}
