package com.welbedex.shinephone.plant.model;

import com.welbedex.shinephone.plant.AuGridCompany;

import java.util.List;

/**
 * A grid protocol (DNSP) with its companies (gridProtocolList). Two models are equal when their
 * protocol ids are, so a list can be searched with a model built from an id alone.
 */
public class AuGridModel {
    public String protocolId;
    public List<AuGridCompany> companies;

    public AuGridModel(String protocolId) {
        this.protocolId = protocolId;
    }

    public AuGridModel(String protocolId, List<AuGridCompany> companies) {
        this.protocolId = protocolId;
        this.companies = companies;
    }

    public List<AuGridCompany> getCompanies() {
        return companies;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AuGridModel && protocolId != null && protocolId.equals(((AuGridModel) o).protocolId);
    }

    @Override
    public int hashCode() {
        return protocolId == null ? 0 : protocolId.hashCode();
    }
}
