package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.intensivetain.MainNewSiveTainActivity;

import org.junit.Test;

import java.util.Arrays;

/** Job 13: the maintenance order, its steps, completing and cancelling it. */
public class MaintenanceOrderTest extends MaintenanceTestCase {

    @Test
    public void opensWithPlateServicesStaffAndItsStepsUnrecorded() {
        MainNewSiveTainActivity order = openOrder(509);
        assertShows(order, R.id.tv_title, "空调滤芯更换-轮毂清洗（沪H99001）");
        assertShows(order, R.id.tv_name, "李娜");
        assertEquals(Arrays.asList("1|空调滤芯更换|标准工序|未记录", "2|轮毂清洗|自定义工序|未记录"), steps(order));
    }
}
