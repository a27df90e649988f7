// Stand-in for ARouter: ISyringe (implemented by the generated $$ARouter$$Autowired classes).
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
