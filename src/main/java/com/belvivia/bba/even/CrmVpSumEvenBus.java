package com.belvivia.bba.even;

/**
 * Posted when the filters of the CRM lists were changed elsewhere (a web page), so the lists
 * reload from the first page.
 */
public class CrmVpSumEvenBus {
}
